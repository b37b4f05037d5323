// Stand-in for an SDK component built by a component factory (shortened b9.a).
package b9;

public class a_2 {
}
