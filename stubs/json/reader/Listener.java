// Stand-in for DivKit's value validator.
package json.reader;

public interface Listener extends com.applovin.exoplayer2.e.f.h_2 {
}
