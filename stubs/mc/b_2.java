// Stand-in for DivKit's observable (shortened mc.b): its observers.
package mc;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final List a = new ArrayList();
}
