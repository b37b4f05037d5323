// Stand-in for Gson's JsonReader (copy): reads with the real Gson reader; peek() gives the JsonToken
// position counted from 1 (9 NULL, 10 END_DOCUMENT), and lenient is a public field.
package stream;

import java.io.IOException;
import java.io.Reader;

public class JsonReader {
    public final com.google.gson.stream.JsonReader in;
    public boolean lenient;

    public JsonReader(Reader reader) {
        this(new com.google.gson.stream.JsonReader(reader));
    }

    public JsonReader(com.google.gson.stream.JsonReader in) {
        this.in = in;
    }

    public int peek() throws IOException {
        in.setLenient(lenient);
        return in.peek().ordinal() + 1;
    }

    public void nextNull() throws IOException {
        in.nextNull();
    }
}
