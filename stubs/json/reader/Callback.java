// Stand-in for DivKit's list validator.
package json.reader;

public interface Callback<T> {
}
