/*
 * Handles clicks on a view group by kind: 0 passes the group and view to h7_2.b, and any other
 * value runs the action held by an ActionLayout.
 */
package callbacks;

import android.view.View;
import android.view.ViewGroup;

import com.my.target.h7_2;

import widget.ActionLayout;

public final class SwitchClickListener implements View.OnClickListener {

    public final int kind;
    public final ViewGroup group;

    public SwitchClickListener(ViewGroup group, final int kind) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            h7_2.b((h7_2) group, v);
        } else {
            // For any kind other than 0, the group must be an ActionLayout whose action is
            // non-null.
            ActionLayout thiz = (ActionLayout) group;
            thiz.action.invoke();
        }
    }
}
