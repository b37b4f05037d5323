// Stand-in for Kotlin's Function marker (shortened tf.b).
package tf;

public interface b_2 {
}
