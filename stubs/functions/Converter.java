// Stand-in for DivKit's value converter (a Kotlin function of one value).
package functions;

public interface Converter {
    Object invoke(Object value);
}
