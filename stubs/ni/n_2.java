// Stand-in for a shortened Kotlin-reflect type-system context (ni.n_2), used only by SDK code merged into StorageDirs.
package ni;

import ki.p0_2;
import ki.z;

public interface n_2 {
    int r(i_2 type);

    boolean L(i_2 type);

    Object T(i_2 type);

    Object c(i_2 type);

    boolean K(Object first, Object second);

    boolean k0(i_2 first, i_2 second);

    k_2 d0(i_2 type, int index);

    boolean p(k_2 argument);

    Object g0(k_2 argument);

    h_2 f0(k_2 argument);

    p0_2 f(h_2 type);

    z N(h_2 type);

    p0_2 b(z type);

    p0_2 e(z type);
}
