// Stand-in for DivKit's JSON value readers: plain values are read, converted and checked; the
// expression, list and colour readers find nothing (the throwing ones report a missing value).
package json.reader;

import com.applovin.exoplayer2.e.f.h_2;
import com.yandex.div.json.ParsingException;

import functions.Converter;
import functions.ObjectFactory;

import java.util.List;

import json.expression.Expression;
import json.expression.Key;

import org.json.JSONObject;

public final class Defaults {
    public enum Kind { COLORS }

    public static final Listener DEFAULT_VALIDATOR = new Listener() {
        @Override
        public boolean e(Object value) {
            return true;
        }
    };

    public static final Converter evaluateConverter = new Converter() {
        @Override
        public Object invoke(Object value) {
            return value;
        }
    };

    public static Object readEvaluable(JSONObject obj, String key, Converter converter, h_2 validator, ParseErrorHandler errorHandler) {
        Object value = obj.opt(key);
        value = value == null ? null : converter.invoke(value);
        return value != null && validator.e(value) ? value : null;
    }

    public static Object evaluate(JSONObject obj, String key, Converter converter, h_2 validator) {
        Object value = readEvaluable(obj, key, converter, validator, null);
        if (value == null) {
            throw new ParsingException(obj.has(key) ? p_2.INVALID_VALUE : p_2.MISSING_VALUE, key, null);
        }
        return value;
    }

    public static <T> T readWithFactory(JSONObject obj, String key, ObjectFactory<Env, JSONObject, T> factory, Env env) {
        JSONObject value = obj.optJSONObject(key);
        if (value == null) {
            throw new ParsingException(p_2.MISSING_VALUE, key, null);
        }
        return factory.invoke(env, value);
    }

    public static Key readColors(JSONObject obj, String key, Callback validator, ParseErrorHandler errorHandler, Env env, ParsingOptions.ColorOptions options, Kind kind) {
        return null;
    }

    public static Expression readKey(JSONObject obj, String key, Converter converter, Listener validator, ParseErrorHandler errorHandler, ExpressionResolver resolver) {
        throw new ParsingException(p_2.MISSING_VALUE, key, null);
    }

    public static Expression readKeyOrNull(JSONObject obj, String key, Converter converter, Listener validator, ParseErrorHandler errorHandler, Expression fallback, ExpressionResolver resolver) {
        return fallback;
    }

    public static <T> List<T> readList(JSONObject obj, String key, ObjectFactory<Env, JSONObject, T> factory, Callback<T> validator, ParseErrorHandler errorHandler, Env env) {
        throw new ParsingException(p_2.MISSING_VALUE, key, null);
    }

    public static <R, T> List<T> readTriggerList(JSONObject obj, String key, ObjectFactory<Env, R, T> factory, Callback<T> validator, ParseErrorHandler errorHandler, Env env) {
        return null;
    }

    public static List readTriggers(JSONObject obj, String key, Callback validator, ParseErrorHandler errorHandler) {
        return null;
    }
}
