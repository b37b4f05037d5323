// Stand-in for Gson's JsonArray (copy in package json): keeps its elements in a real Gson JsonArray.
package json;

public final class JsonArray extends JsonElement {
    public final com.google.gson.JsonArray elements;

    public JsonArray(com.google.gson.JsonArray elements) {
        this.elements = elements;
    }

    @Override
    public JsonElement deepCopy() {
        return new JsonArray(elements.deepCopy());
    }
}
