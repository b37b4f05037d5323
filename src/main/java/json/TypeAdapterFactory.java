package json;

import reflect.TypeToken;

/**
 * Creates type adapters.
 */
public interface TypeAdapterFactory {

  <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
