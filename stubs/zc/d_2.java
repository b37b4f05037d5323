// Stand-in for DivKit's variable (shortened zc.d): detaches a change listener.
package zc;

public class d_2 {
    public void d(kotlin.jvm.functions.Function1 listener) {
    }
}
