// Stand-in for androidx.appcompat (shortened m_2, AppCompatDelegate): the delegate calls a host activity routes through it.
package androidx.appcompat.app;

import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class m_2 {
    public static final f0_2.a_2 c = new f0_2.a_2();

    /** addContentView */
    public abstract void c(View view, ViewGroup.LayoutParams params);

    /** getMenuInflater */
    public abstract MenuInflater h();

    /** installViewFactory */
    public abstract void i();

    /** invalidateOptionsMenu */
    public abstract void j();

    /** onConfigurationChanged */
    public abstract void l();

    /** onCreate */
    public abstract void m();

    /** onDestroy */
    public abstract void n();

    /** onPostResume */
    public abstract void o();

    /** onStop */
    public abstract void q();

    /** setContentView(int) */
    public abstract void t(int layoutId);

    /** setContentView(View) */
    public abstract void u(View view);

    /** setContentView(View, LayoutParams) */
    public abstract void v(View view, ViewGroup.LayoutParams params);

    /** setTitle */
    public abstract void x(CharSequence title);
}
