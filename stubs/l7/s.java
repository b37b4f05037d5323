// Stand-in for Firebase's ComponentContainer (shortened l7.s).
package l7;

public interface s {
    <T> T a(Class<T> type);

    <T> T d(Class<T> type);
}
