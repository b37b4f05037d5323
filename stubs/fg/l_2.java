// Stand-in for Kotlin's Function1 (shortened fg.l).
package fg;

public interface l_2 extends tf.b_2 {
}
