// Stand-in for Kotlin's jvm.internal.Intrinsics (shortened gg): null checks, equality and string concatenation.
package gg;

public class Intrinsics {
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void e(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void f(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    public static String k(Object value, String prefix) {
        return prefix + value;
    }
}
