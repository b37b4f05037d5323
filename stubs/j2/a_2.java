// Stand-in for gesture-views (GestureController, shortened): the state, settings and state listeners of a GestureFrameLayout.
package j2;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    /** State listener: a = the state changed, b = the state was reset. */
    public interface c_2 {
        void a(d_2 state);

        void b(d_2 state);
    }

    public final List<c_2> f = new ArrayList<>();
    public final j2.c_2 E = new j2.c_2();
    public final d_2 state = new d_2();

    public void notifyChanged() {
        for (c_2 listener : new ArrayList<>(f)) {
            listener.a(state);
        }
    }

    public void notifyReset() {
        for (c_2 listener : new ArrayList<>(f)) {
            listener.b(state);
        }
    }
}
