// Stand-in for the datatransport event store config (shortened r5.e): the load batch size.
package r5;

public abstract class e_2 {
    public abstract int c();
}
