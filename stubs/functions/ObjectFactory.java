// Stand-in for DivKit's object factory (a Kotlin function of two values).
package functions;

public interface ObjectFactory<A, B, R> {
    R invoke(A first, B second);
}
