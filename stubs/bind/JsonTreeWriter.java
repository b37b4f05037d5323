// Stand-in for Gson's JsonTreeWriter (copy): builds the tree with the real Gson tree writer.
package bind;

import internal.Streams;
import json.JsonElement;
import stream.JsonWriter;

public final class JsonTreeWriter extends JsonWriter {
    public JsonTreeWriter() {
        super(new com.google.gson.internal.bind.JsonTreeWriter());
    }

    public JsonElement get() {
        return Streams.wrap(((com.google.gson.internal.bind.JsonTreeWriter) out).get());
    }
}
