// Stand-in for Kotlin's IntRange (shortened lg.c): f() tells whether a value lies in first..last.
package lg;

public class c_2 {
    public final int first;
    public final int last;

    public c_2(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public boolean f(int value) {
        return first <= value && value <= last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
