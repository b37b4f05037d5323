/*
 * Builds a three-item alert list from string resources and passes the tapped row index straight to
 * callback. The index follows the order of the items array, so reordering the strings changes what
 * each choice means to the listener.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.obletix.backremove.R;

/**
 * "Add background" menu: 0 a picture from the gallery, 1 a plain colour, 2 a Pixabay search.
 */
public class MenuChoiceDialog extends DialogFragment {

    public interface OnChoiceListener {
        void onMenuChoice(int choice);
    }

    /**
     * Must be set before a row is tapped, or the tap throws a NullPointerException; nothing here
     * restores it if the fragment is recreated.
     */
    public OnChoiceListener callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = {getActivity().getString(R.string.backFromGallery),
                getActivity().getString(R.string.backFromColor),
                getActivity().getString(R.string.backFromPixabay)};
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.addBackground)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onMenuChoice(which);
                    }
                })
                .create();
    }
}
