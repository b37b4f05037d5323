// Stand-in for the datatransport persisted event (shortened r5.j): id, event and context.
package r5;

public abstract class j_2 {
    public abstract long b();

    public abstract k5.h_2 a();

    public abstract k5.s c();
}
