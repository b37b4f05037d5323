// Stand-in for DivKit's parsing-error factory.
package json.reader;

import com.yandex.div.json.ParsingException;

import org.json.JSONObject;

public final class ErrorFactory {
    public static ParsingException typeMismatch(JSONObject obj, String key, Object value) {
        return new ParsingException(p_2.TYPE_MISMATCH, "Value for key '" + key + "' has wrong type", null);
    }

    public static ParsingException exception(JSONObject obj, String key, Object value, Exception cause) {
        return new ParsingException(p_2.INVALID_VALUE, "Value for key '" + key + "' is not valid", cause);
    }

    public static ParsingException nullValue(JSONObject obj, String key, Object value) {
        return new ParsingException(p_2.INVALID_VALUE, "Value for key '" + key + "' is null", null);
    }
}
