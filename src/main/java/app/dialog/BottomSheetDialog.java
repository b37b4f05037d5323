/*
 * Builds the sheet's three rows in code, with no layout file. Each row's tag holds its index, and
 * a click turns that index back into the choice. The listener field lives only in this object, so
 * a sheet recreated by the system has no listener, and a tap then only closes it.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obletix.backremove.R;

/**
 * The "Create" sheet: where the picture comes from. A tap closes the sheet and passes the choice
 * (CHOICE_GALLERY, CHOICE_CAMERA or CHOICE_PIXABAY) to the listener, which must be set before show.
 */
public class BottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final int CHOICE_GALLERY = 0;
    public static final int CHOICE_CAMERA = 1;
    public static final int CHOICE_PIXABAY = 2;

    public interface OnChoiceListener {
        void onChoice(int choice);
    }

    public OnChoiceListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is made in code, so the row order depends only on the labels array.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int[] labels = {R.string.pickFromGallery, R.string.takePhoto, R.string.searchPixabay};
        // Converts 16 dp to pixels; at density 2.75 that is 44 px on every side.
        int pad = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            TextView item = new TextView(inflater.getContext());
            item.setText(labels[i]);
            item.setTextSize(18);
            item.setPadding(pad, pad, pad, pad);
            // The index doubles as the choice, so labels must stay in the order of the CHOICE
            // constants: gallery 0, camera 1, Pixabay 2.
            item.setTag(i);
            item.setOnClickListener(this);
            root.addView(item);
        }
        return root;
    }

    @Override
    public void onClick(View view) {
        // The sheet closes first; with no listener set, the tap ends there.
        dismiss();
        if (listener != null) {
            listener.onChoice((Integer) view.getTag());
        }
    }
}
