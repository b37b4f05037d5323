// Stand-in for Glide's bytes resource (shortened g3.b_2): a resource holding a byte array.
package g3;

public class b_2 implements y2.u_2 {
    public final byte[] a;

    public b_2(byte[] bytes) {
        this.a = bytes;
    }

    @Override
    public Object get() {
        return a;
    }
}
