// Stand-in for Dagger's Lazy-style provider (shortened kf.a).
package kf;

public interface a_2<T> extends sf.a_2<T> {
}
