// Stand-in for DivKit's DI-provided part (shortened mc.c).
package mc;

public class c_2 {
}
