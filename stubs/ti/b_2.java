// Stand-in for kotlin-reflect's DFS utilities (shortened ti.b): c_2 gives a node's neighbours.
package ti;

public class b_2 {
    public interface c_2 {
        Iterable a(Object node);
    }
}
