/*
 * Routes a PreferenceActivity's content views, menu inflater, title and lifecycle callbacks
 * through a single AppCompatDelegateImpl, so the screen can use AppCompat views and theming.
 * getDelegate creates the delegate on first use, and every override reaches it through that
 * method. onCreate installs the view factory and runs the delegate's onCreate before the
 * superclass, while the other lifecycle callbacks forward to the delegate after the superclass has
 * run.
 */
package app.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDelegateImpl;

public abstract class DelegatingPreferenceActivity extends PreferenceActivity {
    public AppCompatDelegateImpl delegate;

    public final AppCompatDelegate getDelegate() {
        if (this.delegate == null) {
            this.delegate = new AppCompatDelegateImpl(this, null, null, this);
        }
        return this.delegate;
    }

    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().addContentView(view, layoutParams);
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public final void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        getDelegate().onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The view factory must be installed before super.onCreate inflates anything, or those
        // views would miss AppCompat's inflation.
        getDelegate().installViewFactory();
        getDelegate().onCreate(bundle);
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        getDelegate().onPostCreate(bundle);
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public final void onTitleChanged(CharSequence charSequence, int i) {
        super.onTitleChanged(charSequence, i);
        getDelegate().setTitle(charSequence);
    }

    @Override
    public final void setContentView(int i) {
        // Content views bypass PreferenceActivity's own setContentView and go to the delegate's
        // layout.
        getDelegate().setContentView(i);
    }

    @Override // android.preference.PreferenceActivity
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().setContentView(view, layoutParams);
    }
}
