/*
 * Binds a banner layout inside container by looking up its message, category and dismiss text
 * views. Each view is filled only when the matching argument is non-null, so a null argument keeps
 * the layout's own text. The activity and container are kept for listeners and tasks that hide or
 * show the banner later.
 */
package app.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obletix.backremove.R;
import com.obletix.backremove.ui.MainActivity;

/**
 * Manages a simple message-banner overlay with a dismiss button.
 */
public final class MessageBanner {

    public final Activity activity;
    public final View container;
    public final TextView categoryText;
    public final TextView dismissText;

    public MessageBanner(MainActivity activity, View container, String dismissLabel,
                  String categoryLabel, String messageText) {
        this.activity = activity;
        this.container = container;

        final TextView msgView = (TextView) container.findViewById(R.id.textMsg);
        this.categoryText = (TextView) container.findViewById(R.id.textCat);
        this.dismissText = (TextView) container.findViewById(R.id.textDismiss);

        if (dismissLabel != null) {
            dismissText.setText(dismissLabel);
        }
        if (categoryLabel != null) {
            categoryText.setText(categoryLabel);
        }
        if (messageText != null) {
            msgView.setText(messageText);
        }
    }

    /** Callback fired when the user dismisses the banner. */
    public interface Action {
        void execute();
    }

}
