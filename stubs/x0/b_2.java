// Stand-in for an androidx class reached through a shortened name (x0.b): a shared listener object.
package x0;

public class b_2 {
}
