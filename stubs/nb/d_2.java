// Stand-in for DivKit's Disposable (shortened nb.d).
package nb;

public interface d_2 {
    void close();
}
