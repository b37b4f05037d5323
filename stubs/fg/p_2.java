// Stand-in for Kotlin's Function2 (shortened fg.p).
package fg;

public interface p_2 extends tf.b_2 {
}
