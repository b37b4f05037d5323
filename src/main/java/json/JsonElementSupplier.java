/*
 * Declares a single method that returns a JsonElement on demand.
 */
package json;

public interface JsonElementSupplier<T> {
	public JsonElement get();
}
