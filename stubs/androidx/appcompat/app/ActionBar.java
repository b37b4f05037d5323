// Stand-in for androidx.appcompat (ActionBar): wraps the framework action bar.
package androidx.appcompat.app;

/**
 * A concrete wrapper over the framework bar, whereas androidx's ActionBar is abstract with its own
 * implementations.
 */
public class ActionBar {
    /** The framework action bar this one drives. */
    public final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void hide() {
        bar.hide();
    }

    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void setTitle(int titleRes) {
        bar.setTitle(titleRes);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
