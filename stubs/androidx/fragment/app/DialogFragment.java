// Stand-in for androidx.fragment (DialogFragment): show() builds the dialog from onCreateDialog and onCreateView and shows it.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment {
    private FragmentManager manager;
    private String tag;
    private Dialog dialog;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Builds and shows the dialog at once, always with a null saved state, unlike androidx, which
     * adds the fragment through a transaction that is committed later.
     */
    public void show(FragmentManager manager, String tag) {
        this.manager = manager;
        this.tag = tag;
        dialog = onCreateDialog(null);
        View view = onCreateView(LayoutInflater.from(dialog.getContext()), null, null);
        if (view != null) {
            dialog.setContentView(view);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public String getTag() {
        return tag;
    }

    public Activity getActivity() {
        return manager == null ? null : manager.activity;
    }

    public Context getContext() {
        return getActivity();
    }
}
