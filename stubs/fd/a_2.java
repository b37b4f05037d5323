// Stand-in for DivKit's DI-provided part (shortened fd.a).
package fd;

public class a_2 {
}
