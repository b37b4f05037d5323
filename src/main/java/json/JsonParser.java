/*
 * Parses JSON into JsonElement trees through Streams.parse. parseString wraps the text in a
 * JsonReader, parses leniently via parseReader, then requires that the whole input was consumed,
 * and converts reader failures into Gson's exception types.
 */
package json;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.StringReader;

import internal.Streams;
import stream.JsonReader;

public final class JsonParser {

  public static JsonElement parseReader(JsonReader json) throws JsonIOException, JsonSyntaxException {
    boolean lenient = json.lenient;
    // Leniency is forced on for the parse, and the finally block restores the caller's setting
    // even when parsing throws.
    json.lenient = true;
    try {
      return Streams.parse(json);
    } catch (StackOverflowError e) {
      throw new JsonParseException("Failed parsing JSON source: " + json + " to Json", e);
    } catch (OutOfMemoryError e) {
      throw new JsonParseException("Failed parsing JSON source: " + json + " to Json", e);
    } finally {
      json.lenient = lenient;
    }
  }

  public static JsonElement parseString(String json) throws JsonSyntaxException {
    StringReader revisit = new StringReader(json);
    try {
      JsonReader jsonReader = new JsonReader(revisit);
      JsonElement e = parseReader(jsonReader);
      // Throws NullPointerException if the parse yielded null.
      e.getClass();
      if ((e instanceof JsonNull)
          || jsonReader.peek() == 10) {
        return e;
      } else {
        throw new JsonSyntaxException("Did not consume the entire document.");
      }
    } catch (MalformedJsonException e) {
      throw new JsonSyntaxException(e);
    } catch (IOException e) {
      throw new JsonIOException(e);
    } catch (NumberFormatException e) {
      throw new JsonSyntaxException(e);
    }
  }
}
