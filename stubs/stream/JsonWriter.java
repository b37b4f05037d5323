// Stand-in for Gson's JsonWriter (copy): writes with the real Gson writer.
package stream;

import java.io.IOException;
import java.io.Writer;

public class JsonWriter {
    public final com.google.gson.stream.JsonWriter out;

    public JsonWriter(Writer writer) {
        this(new com.google.gson.stream.JsonWriter(writer));
    }

    public JsonWriter(com.google.gson.stream.JsonWriter out) {
        this.out = out;
    }

    public JsonWriter nullValue() throws IOException {
        out.nullValue();
        return this;
    }
}
