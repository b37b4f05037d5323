/*
 * Runs a call on the stored target: kind 0 calls b() on it as a w7_2, and any other kind passes it
 * to x.a.
 */
package callbacks;

import com.my.target.w7_2;
import com.my.tracker.obfuscated.x;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            ((w7_2) target).b();
        } else {
            x.a((x) target);
        }
    }
}
