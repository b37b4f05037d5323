// Stand-in for Glide (com.bumptech.glide.util.Preconditions, shortened): argument checks.
package a9;

public final class e_2 {
    /** checkNotNull(arg). */
    public static <T> T e(T arg) {
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }
}
