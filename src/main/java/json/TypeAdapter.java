package json;

import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import bind.JsonTreeReader;
import bind.JsonTreeWriter;
import stream.JsonReader;
import stream.JsonWriter;

/**
 * Converts Java objects to and from JSON.
 */
public abstract class TypeAdapter<T> {
  /**
   * Writes one JSON value for {@code value}.
   *
   * @param value the Java object to write. May be null.
   */
  public abstract void write(JsonWriter out, T value) throws IOException;

  public final void toJson(Writer out, T value) throws IOException {
    // The JsonWriter is neither flushed nor closed here; the caller owns out.
    JsonWriter writer = new JsonWriter(out);
    write(writer, value);
  }

  /**
   * Converts {@code value} to a JSON document.
   *
   * @param value the Java object to convert. May be null.
   */
  public final String toJson(T value) {
    StringWriter stringWriter = new StringWriter();
    try {
      toJson(stringWriter, value);
    } catch (IOException e) {
      // A StringWriter never throws IOException, so only write() itself can raise it here.
      throw new AssertionError(e);
    }
    return stringWriter.toString();
  }

  /**
   * Converts {@code value} to a JSON tree.
   * @param value the Java object to convert. May be null.
   */
  public final JsonElement toJsonTree(T value) {
    try {
      // The tree writer collects the written value so that get() can return it as a JsonElement.
      JsonTreeWriter jsonWriter = new JsonTreeWriter();
      write(jsonWriter, value);
      return jsonWriter.get();
    } catch (IOException e) {
      throw new JsonIOException(e);
    }
  }

  /**
   * Reads one JSON value and converts it to a Java object. Returns the converted object.
   *
   * @return the converted Java object. May be null.
   */
  public abstract T read(JsonReader in) throws IOException;

  public final T fromJson(Reader in) throws IOException {
    // The reader is not closed, and input after the first value is not checked.
    JsonReader reader = new JsonReader(in);
    return read(reader);
  }

  /**
   * Converts the JSON document in {@code json} to a Java object.
   *
   * @return the converted Java object. May be null.
   */
  public final T fromJson(String json) throws IOException {
    return fromJson(new StringReader(json));
  }

  /**
   * Converts {@code jsonTree} to a Java object.
   *
   * @return the converted Java object. May be null.
   */
  public final T fromJsonTree(JsonElement jsonTree) {
    try {
      // Reading walks the in-memory tree, and any IOException is rethrown unchecked as
      // JsonIOException.
      JsonReader jsonReader = new JsonTreeReader(jsonTree);
      return read(jsonReader);
    } catch (IOException e) {
      throw new JsonIOException(e);
    }
  }

  /**
   * This wraps this type adapter to handle null values.
   */
  public final TypeAdapter<T> nullSafe() {
    return new TypeAdapter<T>() {
      @Override public void write(JsonWriter out, T value) throws IOException {
        // Null is written as JSON null, so the wrapped adapter never receives null.
        if (value == null) {
          out.nullValue();
        } else {
          TypeAdapter.this.write(out, value);
        }
      }
      @Override public T read(JsonReader reader) throws IOException {
        // When peek() reports code 9, the token is consumed with nextNull() and the wrapped
        // adapter is skipped.
        if (reader.peek() == 9) {
          reader.nextNull();
          return null;
        }
        return TypeAdapter.this.read(reader);
      }
    };
  }
}
