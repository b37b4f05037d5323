// Stand-in for Gson's JsonTreeReader (copy): reads a tree through the real Gson tree reader.
package bind;

import internal.Streams;
import json.JsonElement;
import stream.JsonReader;

public final class JsonTreeReader extends JsonReader {
    public JsonTreeReader(JsonElement element) {
        super(new com.google.gson.internal.bind.JsonTreeReader(Streams.unwrap(element)));
    }
}
