// Stand-in for Gson's internal Streams (copy): parses with the real Gson and converts between real Gson trees and the copy's.
package internal;

import java.io.Serializable;

import json.JsonArray;
import json.JsonElement;
import json.JsonNull;
import json.JsonObject;
import json.JsonPrimitive;
import stream.JsonReader;

public final class Streams {
    public static JsonElement parse(JsonReader reader) {
        // Sets the Gson reader's leniency from the flag on the copy's reader before parsing, a
        // step Gson's own Streams.parse does not take.
        reader.in.setLenient(reader.lenient);
        return wrap(com.google.gson.internal.Streams.parse(reader.in));
    }

    public static JsonElement wrap(com.google.gson.JsonElement e) {
        if (e == null) {
            return null;
        } else if (e.isJsonObject()) {
            return new JsonObject(e.getAsJsonObject());
        } else if (e.isJsonArray()) {
            return new JsonArray(e.getAsJsonArray());
        } else if (e.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        com.google.gson.JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? new JsonPrimitive(p.getAsBoolean())
                : p.isNumber() ? new JsonPrimitive(p.getAsNumber()) : new JsonPrimitive(p.getAsString());
    }

    public static com.google.gson.JsonElement unwrap(JsonElement e) {
        if (e instanceof JsonObject) {
            return ((JsonObject) e).members;
        } else if (e instanceof JsonArray) {
            return ((JsonArray) e).elements;
        } else if (!(e instanceof JsonPrimitive)) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        Serializable v = ((JsonPrimitive) e).value;
        return v instanceof Boolean ? new com.google.gson.JsonPrimitive((Boolean) v)
                : v instanceof Number ? new com.google.gson.JsonPrimitive((Number) v)
                : new com.google.gson.JsonPrimitive((String) v);
    }
}
