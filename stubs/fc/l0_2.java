// Stand-in for DivKit's DI-built component from two fd.a parts (shortened fc.l0).
package fc;

public class l0_2 {
    public l0_2(fd.a_2 first, fd.a_2 second) {
    }
}
