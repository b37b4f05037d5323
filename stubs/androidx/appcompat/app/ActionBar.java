// Stand-in for androidx.appcompat (ActionBar): wraps the framework action bar; a() hides it, b() sets home-as-up, c() sets the title.
package androidx.appcompat.app;

public class ActionBar {
    /** The framework action bar this one drives. */
    public final android.app.ActionBar f;

    public ActionBar(android.app.ActionBar bar) {
        this.f = bar;
    }

    public void a() {
        f.hide();
    }

    public void b(boolean homeAsUp) {
        f.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void c(int titleRes) {
        f.setTitle(titleRes);
    }
}
