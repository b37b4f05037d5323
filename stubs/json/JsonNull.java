// Stand-in for Gson's JsonNull (copy in package json).
package json;

public final class JsonNull extends JsonElement {
    public static final JsonNull INSTANCE = new JsonNull();

    @Override
    public JsonElement deepCopy() {
        return INSTANCE;
    }
}
