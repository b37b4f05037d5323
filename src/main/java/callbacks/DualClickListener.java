/*
 * Routes a view click to one of two static handlers chosen by kind, passing the clicked view
 * along.
 */
package callbacks;

import android.view.View;

import com.my.target.d6_2;
import com.my.target.r3_2;

public final class DualClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DualClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 uses d6_2; any other value uses r3_2.
        if (kind == 0) {
            d6_2.c((d6_2) target, v);
        } else {
            r3_2.a((r3_2) target, v);
        }
    }
}
