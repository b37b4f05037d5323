// Stand-in for Kotlin's function base (shortened gg.o).
package gg;

public interface o_2 {
}
