// Stand-in for the datatransport transport context (shortened k5.s): its priority and a copy with another.
package k5;

public abstract class s {
    public abstract h5.d_2 d();

    public abstract s e(h5.d_2 priority);
}
