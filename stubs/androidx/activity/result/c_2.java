// Stand-in for androidx.activity (shortened result.c_2 helper): starts a StringBuilder with two strings.
package androidx.activity.result;

public final class c_2 {
    private c_2() {
    }

    public static StringBuilder f(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
