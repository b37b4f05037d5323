// Stand-in for androidx.appcompat (shortened f0_2): a_2 is the type of AppCompatDelegate's shared static state, unused by the app.
package androidx.appcompat.app;

public final class f0_2 {
    private f0_2() {
    }

    public static final class a_2 {
    }
}
