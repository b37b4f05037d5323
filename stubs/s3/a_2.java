// Stand-in for Glide's ByteBufferUtil (shortened s3.a_2): b_2 is a backing array with offset a and limit b.
package s3;

import java.util.concurrent.atomic.AtomicReference;

public final class a_2 {
    public static final AtomicReference<byte[]> a = new AtomicReference<byte[]>();

    public static final class b_2 {
        public final int a;
        public final int b;
        public final byte[] c;

        public b_2(byte[] array, int offset, int limit) {
            this.c = array;
            this.a = offset;
            this.b = limit;
        }
    }
}
