// Stand-in for the datatransport synchronization guard (shortened s5.a) and its critical section.
package s5;

public interface a_2 {
    interface a_3 {
        Object e();
    }
}
