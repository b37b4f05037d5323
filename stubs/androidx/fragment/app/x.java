// Stand-in for androidx.fragment (shortened x helper): joins a message and a number.
package androidx.fragment.app;

public final class x {
    private x() {
    }

    public static String g(String a, int b) {
        return a + b;
    }
}
