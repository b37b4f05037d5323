// Stand-in for Dagger's Provider (shortened sf.a): hands out an instance.
package sf;

public interface a_2<T> {
    T get();
}
