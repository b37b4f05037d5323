// Stand-in for Gson's JsonObject (copy in package json): keeps its members in a real Gson JsonObject.
package json;

import internal.Streams;

public final class JsonObject extends JsonElement {
    public final com.google.gson.JsonObject members;

    public JsonObject(com.google.gson.JsonObject members) {
        this.members = members;
    }

    @Override
    public JsonElement deepCopy() {
        return new JsonObject(members.deepCopy());
    }

    public boolean has(String key) {
        return members.has(key);
    }

    public JsonElement get(String key) {
        return Streams.wrap(members.get(key));
    }
}
