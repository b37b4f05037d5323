// Stand-in for androidx.appcompat (shortened l0_2, the window-decor action bar): its field f is the bar whose title is set.
package androidx.appcompat.app;

public class l0_2 extends ActionBar {
    public l0_2(android.app.ActionBar bar) {
        super(bar);
    }
}
