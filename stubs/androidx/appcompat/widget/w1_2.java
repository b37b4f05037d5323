// Stand-in for androidx.appcompat (shortened w1_2 string helpers): concatenation, as the compiler's inlined StringBuilder calls.
package androidx.appcompat.widget;

public final class w1_2 {
    private w1_2() {
    }

    public static String c(String a, String b) {
        return a + b;
    }

    public static StringBuilder d(String a, int b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
