// Stand-in for Glide's GIF drawable (shortened j3.c_2): the state chain down to the decoder's data.
package j3;

import java.nio.ByteBuffer;

public class c_2 {
    public State c;

    public static class State {
        public FrameLoader a;
    }

    public static class FrameLoader {
        public Decoder a;
    }

    public interface Decoder {
        ByteBuffer getData();
    }
}
