// Stand-in for an ad SDK class reached through a shortened name (td.j) and its callback.
package td;

public class j_2 {
    public interface a_2 {
    }
}
