/*
 * Hides the given MessageBanner's container with GONE, so it no longer takes layout space, and
 * then runs the supplied action.
 */
package app.base;

import android.view.View;

public final class DismissOnClickListenerAlt implements View.OnClickListener {
    public final MessageBanner holder;
    public final MessageBanner.Action callback;

    public DismissOnClickListenerAlt(MessageBanner holder, MessageBanner.Action callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        holder.container.setVisibility(View.GONE);
        callback.execute();
    }
}
