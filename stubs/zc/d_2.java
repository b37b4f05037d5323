// Stand-in for DivKit's variable (shortened zc.d): detaches a change listener.
package zc;

public class d_2 {
    public void d(fg.l_2 listener) {
    }
}
