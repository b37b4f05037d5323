// Stand-in for a Firebase component dependency (shortened d9.a).
package d9;

public class a_2 {
}
