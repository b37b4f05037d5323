// Stand-in for an ad-SDK layout that runs its action on click.
package widget;

import android.content.Context;
import android.widget.FrameLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ActionLayout extends FrameLayout {
    public Function0<Unit> action;

    public ActionLayout(Context context) {
        super(context);
    }
}
