package app.base;

import android.view.View;

/** Hides the message banner and executes the associated action on click. */
public final class DismissOnClickListener implements View.OnClickListener {

    public final MessageBanner holder;
    public final MessageBanner.Action callback;

    public DismissOnClickListener(MessageBanner holder, MessageBanner.Action callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // The banner is hidden before the action runs, so it stays hidden even if the action
        // throws.
        holder.container.setVisibility(View.GONE);
        callback.execute();
    }
}
