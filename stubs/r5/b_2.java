// Stand-in for the datatransport persisted event value (shortened r5.b).
package r5;

public final class b_2 extends j_2 {
    private final long id;
    private final k5.s context;
    private final k5.h_2 event;

    public b_2(long id, k5.s context, k5.h_2 event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    public long b() {
        return id;
    }

    public k5.h_2 a() {
        return event;
    }

    public k5.s c() {
        return context;
    }
}
