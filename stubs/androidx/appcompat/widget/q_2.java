// Stand-in for androidx.appcompat (shortened q_2, AppCompatImageView): a framework ImageView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class q_2 extends ImageView {
    public q_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
