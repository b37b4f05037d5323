// Stand-in for DivKit's overflow mode (shortened nc.c): a_2 clamps to min..max, b_2 wraps around.
package nc;

public abstract class c_2 {
    public final int min;
    public final int max;

    c_2(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static class a_2 extends c_2 {
        public a_2(int min, int max) {
            super(min, max);
        }
    }

    public static class b_2 extends c_2 {
        public b_2(int min, int max) {
            super(min, max);
        }
    }
}
