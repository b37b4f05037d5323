/*
 * Posted task that makes the banner's container VISIBLE, doing nothing once the banner's activity
 * is destroyed.
 */
package app.base;

import android.view.View;

public final class ShowViewRunnable implements Runnable {
    public final MessageBanner holder;

    public ShowViewRunnable(MessageBanner holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (!holder.activity.isDestroyed()) {
            holder.container.setVisibility(View.VISIBLE);
        }
    }
}
