// Stand-in for the datatransport event (shortened k5.h) and its builder.
package k5;

public abstract class h_2 {
    public abstract a_2 i();

    public abstract static class a_2 {
        public abstract a_2 a(String name, String value);

        public abstract h_2 b();
    }
}
