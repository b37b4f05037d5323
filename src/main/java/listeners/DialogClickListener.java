/*
 * On click, opens a bottom sheet dialog over the main activity, with a listener built around that
 * activity.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog.BottomSheetDialog;
import com.obletix.backremove.ui.MainActivity;

public final class DialogClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public DialogClickListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity parent = activity;
        com.applovin.exoplayer2.a.e0_2 listener = new com.applovin.exoplayer2.a.e0_2(parent);
        BottomSheetDialog bsd = new BottomSheetDialog();
        // The listener is attached before show so the sheet already has it when it appears. The
        // sheet's own tag is used as the fragment tag.
        bsd.listener = listener;
        FragmentManager fm = parent.getSupportFragmentManager();
        bsd.show(fm, bsd.getTag());
    }
}
