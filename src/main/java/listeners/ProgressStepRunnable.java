/*
 * Records a colour through ProgressUtils with the argument 3, storing it first and then saving it
 * with the activity's context. ActivityHolderListener starts it on its own thread after each
 * colour pick.
 */
package listeners;

import progress.ProgressUtils;

public final class ProgressStepRunnable implements Runnable {
    public final ActivityHolderListener holder;
    public final int color;

    public ProgressStepRunnable(ActivityHolderListener activityHolderListener, int i1) {
        this.holder = activityHolderListener;
        this.color = i1;
    }

    @Override
    public final void run() {
        ProgressUtils.storeColor(this.color, 3);
        ProgressUtils.saveColor(this.holder.activity.context, 3);
    }
}
