// Stand-in for androidx.appcompat (AppCompatDelegateImpl): does the host activity's content, menu and title work on its window.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class AppCompatDelegateImpl extends AppCompatDelegate {
    private final Context context;
    private final Activity host;
    private Window window;
    /** The host's action bar, set by ensureSubDecor(). */
    public ActionBar actionBar;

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

    /** Makes sure the decor exists and wraps the host's action bar. */
    public void ensureSubDecor() {
        window().getDecorView();
        if (actionBar == null && host != null && host.getActionBar() != null) {
            actionBar = new ActionBar(host.getActionBar());
        }
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        window().addContentView(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new MenuInflater(context);
    }

    /**
     * Installs no inflater factory, so layouts keep framework widgets, whereas androidx's delegate
     * sets one that substitutes AppCompat widgets.
     */
    @Override
    public void installViewFactory() {
    }

    @Override
    public void invalidateOptionsMenu() {
        window().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        actionBar = null;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        ensureSubDecor();
    }

    @Override
    public void onPostResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void setContentView(int layoutId) {
        window().setContentView(layoutId);
    }

    @Override
    public void setContentView(View view) {
        window().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        window().setContentView(view, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Drops the title while no bar has been wrapped yet, where androidx keeps it for the decor
        // it builds later.
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
