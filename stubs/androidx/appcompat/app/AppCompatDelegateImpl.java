// Stand-in for androidx.appcompat (AppCompatDelegateImpl): does the host activity's content, menu and title work on its window; q is its action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class AppCompatDelegateImpl extends m_2 {
    private final Context context;
    private final Activity host;
    private Window window;
    /** The host's action bar, set by N(). */
    public ActionBar q;

    public AppCompatDelegateImpl(Context context, Window window, Object callback, Object host) {
        this.context = context;
        this.host = host instanceof Activity ? (Activity) host : null;
        this.window = window;
    }

    private Window window() {
        if (window == null && host != null) {
            window = host.getWindow();
        }
        return window;
    }

    /** Makes sure the decor exists and wraps the host's action bar in q. */
    public void N() {
        window().getDecorView();
        if (q == null && host != null && host.getActionBar() != null) {
            q = new l0_2(host.getActionBar());
        }
    }

    @Override
    public void c(View view, ViewGroup.LayoutParams params) {
        window().addContentView(view, params);
    }

    @Override
    public MenuInflater h() {
        return new MenuInflater(context);
    }

    @Override
    public void i() {
    }

    @Override
    public void j() {
        window().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    @Override
    public void l() {
    }

    @Override
    public void m() {
    }

    @Override
    public void n() {
        q = null;
    }

    public void H() {
        N();
    }

    @Override
    public void o() {
    }

    @Override
    public void q() {
    }

    @Override
    public void t(int layoutId) {
        window().setContentView(layoutId);
    }

    @Override
    public void u(View view) {
        window().setContentView(view);
    }

    @Override
    public void v(View view, ViewGroup.LayoutParams params) {
        window().setContentView(view, params);
    }

    @Override
    public void x(CharSequence title) {
        if (q != null) {
            q.f.setTitle(title);
        }
    }
}
