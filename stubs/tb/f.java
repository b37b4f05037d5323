// Stand-in for DivKit's DI-provided part (shortened tb.f).
package tb;

public class f {
}
