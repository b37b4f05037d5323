/*
 * Reads template fields from a JSONObject into Property values: a resolved value, a reference, a
 * resolved fallback template, or a Default or Absent marker. Every reader tries the same sources
 * in order: the value under key, then a reference under "$" + key via readString, then the given
 * fallback through PropertyTemplates, and finally Default when required or Absent when not. Strict
 * readers call Defaults methods that throw ParsingException; they catch only MISSING_VALUE, hand
 * the rest of the chain to resolveFallback, and rethrow if that returns null. Lenient readers test
 * the Defaults result for null and report problems to the ParseErrorHandler.
 */
package json.reader;

import com.applovin.exoplayer2.d0_2;
import com.yandex.div.json.ParsingException;

import functions.Converter;
import functions.ObjectFactory;

import java.util.List;

import json.expression.Expression;
import json.expression.Key;
import json.template.Property;
import json.template.PropertyTemplates;

import model.TransitionTrigger;

import org.json.JSONObject;

public final class JsonFieldReader {
    /**
     * The validator that readString passes when reading a "$" reference.
     */
    public static final d0_2 DEFAULT_VALIDATOR = new d0_2(11);

    /**
     * Reads the fixed "colors" key. A non-null list from Defaults.readColors is resolved;
     * otherwise the "$colors" reference is tried, then the fallback, then the required marker.
     */
    public static Property readColors(JSONObject obj, boolean required, Property fallback, Callback valueValidator, ParseErrorHandler errorHandler, Env env, ParsingOptions.ColorOptions options) {
        ValueTypes.ColorType colorType = ValueTypes.COLOR;
        com.applovin.exoplayer2.e.f.h_2 dispatcher = Defaults.DEFAULT_VALIDATOR;
        Key colors = Defaults.readColors(obj, "colors", valueValidator, errorHandler, env, options, Defaults.Kind.COLORS);
        if (colors != null) {
            return new Property.Resolved<>(colors, required);
        }
        String typeName = readString(obj, "colors", errorHandler);
        if (typeName != null) {
            return new Property.Reference<>(required, typeName);
        }
        if (fallback != null) {
            return PropertyTemplates.resolve(fallback, required);
        }
        return required ? Property.Default.INSTANCE : Property.Absent.INSTANCE;
    }

    /**
     * Strict read: any ParsingException other than MISSING_VALUE propagates. For a missing value
     * the chain continues. For example, with required false, no "$key" reference and a null
     * fallback, resolveFallback gives null and the original exception is rethrown; with required
     * true the result is Default instead.
     */
    public static Property readWithFallback(JSONObject obj, String key, boolean required, Property fallback, Converter converter, Listener validator, ParseErrorHandler errorHandler) {
        Property resolved;
        try {
            Object value = Defaults.evaluate(obj, key, converter, validator);
            return new Property.Resolved(value, required);
        } catch (ParsingException e) {
            ErrorType kind = e.c;
            if (kind != ErrorType.MISSING_VALUE) {
                throw e;
            }
            String typeName = readString(obj, key, errorHandler);
            resolved = resolveFallback(required, typeName, fallback);
            if (resolved == null) {
                throw e;
            }
        }
        return resolved;
    }

    /**
     * Works like readWithFallback, except that the value is built from env by the factory through
     * Defaults.readWithFactory.
     */
    public static <T> Property<T> readTypedWithFallback(JSONObject obj, String key, boolean required, Property<T> fallback, ObjectFactory<Env, JSONObject, T> factory, ParseErrorHandler errorHandler, Env env) {
        Property resolved;
        try {
            Object value = Defaults.readWithFactory(obj, key, factory, env);
            resolved = new Property.Resolved<>(value, required);
        } catch (ParsingException e) {
            ErrorType kind = e.c;
            if (kind != ErrorType.MISSING_VALUE) {
                throw e;
            }
            resolved = resolveFallback(required, readString(obj, key, errorHandler), fallback);
            if (resolved == null) {
                throw e;
            }
        }
        return resolved;
    }

    /**
     * Uses Defaults.evaluateConverter as the converter.
     */
    public static Property readWithDefaultConverter(JSONObject obj, String key, boolean required, Property fallback, Listener validator, ParseErrorHandler errorHandler) {
        return readWithFallback(obj, key, required, fallback, Defaults.evaluateConverter, validator, errorHandler);
    }

    /**
     * Delegates with Defaults.DEFAULT_VALIDATOR.
     */
    public static Property readExpressionWithFallback(JSONObject obj, String key, boolean required, Property fallback, Converter converter, ParseErrorHandler errorHandler, ExpressionResolver resolver) {
        return readExpressionValidated(obj, key, required, fallback, converter, Defaults.DEFAULT_VALIDATOR, errorHandler, resolver);
    }

    /**
     * Strict expression read: the value comes back as an Expression built with the resolver. Only
     * a missing value falls back, in the same way as readWithFallback.
     */
    public static Property readExpressionValidated(JSONObject obj, String key, boolean required, Property fallback, Converter converter, Listener validator, ParseErrorHandler errorHandler, ExpressionResolver resolver) {
        Property resolved;
        try {
            Expression value = Defaults.readKey(obj, key, converter, validator, errorHandler, resolver);
            return new Property.Resolved(value, required);
        } catch (ParsingException e) {
            ErrorType kind = e.c;
            if (kind != ErrorType.MISSING_VALUE) {
                throw e;
            }
            resolved = resolveFallback(required, readString(obj, key, errorHandler), fallback);
            if (resolved == null) {
                throw e;
            }
            return resolved;
        }
    }

    /**
     * Uses the default converter, with ParsingOptions.DEFAULT as the resolver.
     */
    public static Property readExpressionDefault(JSONObject obj, String key, boolean required, Property fallback, Listener validator, ParseErrorHandler errorHandler) {
        return readExpressionValidated(obj, key, required, fallback, Defaults.evaluateConverter, validator, errorHandler, ParsingOptions.DEFAULT);
    }

    /**
     * Strict list read. On a missing value, the fallback parameter is reused to hold the chain's
     * result, and if that is null the original exception is rethrown.
     */
    public static <T> Property<List<T>> readListWithFallback(JSONObject obj, String key, boolean required, Property<List<T>> fallback, ObjectFactory<Env, JSONObject, T> factory, Callback<T> validator, ParseErrorHandler errorHandler, Env env) {
        try {
            return new Property.Resolved(Defaults.readList(obj, key, factory, validator, errorHandler, env), required);
        } catch (ParsingException e) {
            ErrorType kind = e.c;
            if (kind != ErrorType.MISSING_VALUE) {
                throw e;
            }
            fallback = resolveFallback(required, readString(obj, key, errorHandler), fallback);
            if (fallback == null) {
                throw e;
            }
            return fallback;
        }
    }

    /**
     * Lenient read: a null from Defaults.readEvaluable moves on to the chain. The chain always
     * ends in a Property, never null, so an optional field with nothing found becomes Absent.
     */
    public static Property readEvaluable(JSONObject obj, String key, boolean required, Property fallback, Converter converter, Listener validator, ParseErrorHandler errorHandler) {
        Object value = Defaults.readEvaluable(obj, key, converter, validator, errorHandler);
        if (value != null) {
            return new Property.Resolved<>(value, required);
        }
        String typeName = readString(obj, key, errorHandler);
        if (typeName != null) {
            return new Property.Reference<>(required, typeName);
        }
        if (fallback != null) {
            return PropertyTemplates.resolve(fallback, required);
        }
        return required ? Property.Default.INSTANCE : Property.Absent.INSTANCE;
    }

    /**
     * Parses a nested object with the factory and catches its failures itself. A
     * ClassCastException is reported as a type mismatch, and any other exception is reported
     * wrapped. A null result, or one the dispatcher check rejects, is reported as a null value.
     * After any failure, or when key holds no JSON object, control breaks out of the labelled
     * block to the reference and fallback chain.
     */
    public static <T> Property<T> readTypedValue(JSONObject obj, String key, boolean required, Property<T> fallback, ObjectFactory<Env, JSONObject, T> factory, ParseErrorHandler errorHandler, Env env) {
        T value;
        com.applovin.exoplayer2.e.f.h_2 dispatcher = Defaults.DEFAULT_VALIDATOR;
        JSONObject jsonObj = obj.optJSONObject(key);
        parse:
        if (jsonObj != null) {
            try {
                value = factory.invoke(env, jsonObj);
            } catch (ClassCastException e) {
                errorHandler.onError(ErrorFactory.typeMismatch(obj, key, jsonObj));
                break parse;
            } catch (Exception e) {
                errorHandler.onError(ErrorFactory.exception(obj, key, jsonObj, e));
                break parse;
            }
            if (value != null) {
                try {
                    if (dispatcher.e(value)) {
                        return new Property.Resolved<>(value, required);
                    }
                    errorHandler.onError(ErrorFactory.nullValue(obj, key, jsonObj));
                } catch (ClassCastException e) {
                    errorHandler.onError(ErrorFactory.typeMismatch(obj, key, jsonObj));
                }
            } else {
                errorHandler.onError(ErrorFactory.nullValue(obj, key, jsonObj));
            }
        }

        // The same chain as resolveFallback, except that an optional field ends in Absent rather
        // than null.
        String typeName = readString(obj, key, errorHandler);
        Property resolved = typeName != null ? new Property.Reference(required, typeName) : fallback != null ? PropertyTemplates.resolve(fallback, required) : required ? Property.Default.INSTANCE : Property.Absent.INSTANCE;
        return resolved;
    }

    /**
     * Takes both the converter and the validator from their defaults.
     */
    public static Property readStringEvaluable(JSONObject obj, String key, boolean required, Property fallback, ParseErrorHandler errorHandler) {
        return readEvaluable(obj, key, required, fallback, Defaults.evaluateConverter, Defaults.DEFAULT_VALIDATOR, errorHandler);
    }

    public static Property readEvaluableWithValidator(JSONObject obj, String key, boolean required, Property fallback, Listener validator, ParseErrorHandler errorHandler) {
        return readEvaluable(obj, key, required, fallback, Defaults.evaluateConverter, validator, errorHandler);
    }

    /**
     * Delegates to the lenient expression read with the default validator.
     */
    public static Property readExpressionList(JSONObject obj, String key, boolean required, Property fallback, Converter converter, ParseErrorHandler errorHandler, ExpressionResolver resolver) {
        return readExpressionOptional(obj, key, required, fallback, converter, Defaults.DEFAULT_VALIDATOR, errorHandler, resolver);
    }

    /**
     * Lenient expression read: readKeyOrNull receives null as its extra argument, and a null
     * result moves on to the reference and fallback chain.
     */
    public static Property readExpressionOptional(JSONObject obj, String key, boolean required, Property fallback, Converter converter, Listener validator, ParseErrorHandler errorHandler, ExpressionResolver resolver) {
        Expression value = Defaults.readKeyOrNull(obj, key, converter, validator, errorHandler, null, resolver);
        if (value != null) {
            return new Property.Resolved<>(value, required);
        }
        String typeName = readString(obj, key, errorHandler);
        if (typeName != null) {
            return new Property.Reference<>(required, typeName);
        }
        if (fallback != null) {
            return PropertyTemplates.resolve(fallback, required);
        }
        return required ? Property.Default.INSTANCE : Property.Absent.INSTANCE;
    }

    public static Property readExpressionOptionalDefault(JSONObject obj, String key, boolean required, Property fallback, Listener validator, ParseErrorHandler errorHandler) {
        return readExpressionOptional(obj, key, required, fallback, Defaults.evaluateConverter, validator, errorHandler, ParsingOptions.DEFAULT);
    }

    /**
     * Lenient list read through Defaults.readTriggerList; a null list moves on to the chain. The
     * double cast lets the untyped singleton markers be returned as Property<List<T>>.
     */
    public static <R, T> Property<List<T>> readRawList(JSONObject obj, String key, boolean required, Property<List<T>> fallback, ObjectFactory<Env, R, T> factory, Callback<T> validator, ParseErrorHandler errorHandler, Env env) {
        List items = Defaults.readTriggerList(obj, key, factory, validator, errorHandler, env);
        if (items != null) {
            return new Property.Resolved<>(items, required);
        }
        String typeName = readString(obj, key, errorHandler);
        if (typeName != null) {
            return new Property.Reference<>(required, typeName);
        }
        if (fallback != null) {
            return PropertyTemplates.resolve(fallback, required);
        }
        return required ? (Property<List<T>>) (Property) Property.Default.INSTANCE : (Property<List<T>>) (Property) Property.Absent.INSTANCE;
    }

    /**
     * Reads the fixed "transition_triggers" key, with "$transition_triggers" as its reference key.
     */
    public static Property readTransitionTriggers(JSONObject obj, boolean required, Property triggers, Callback callback, ParseErrorHandler errorHandler) {
        TransitionTrigger.Companion companion = TransitionTrigger.Companion;
        List triggerList = Defaults.readTriggers(obj, "transition_triggers", callback, errorHandler);
        if (triggerList != null) {
            return new Property.Resolved<>(triggerList, required);
        }
        String value = readString(obj, "transition_triggers", errorHandler);
        if (value != null) {
            return new Property.Reference<>(required, value);
        }
        if (triggers != null) {
            return PropertyTemplates.resolve(triggers, required);
        }
        return required ? Property.Default.INSTANCE : Property.Absent.INSTANCE;
    }

    // Reads the reference stored under "$" + key.
    public static String readString(JSONObject obj, String key, ParseErrorHandler errorHandler) {
        // Callers treat a null result as no reference and move on to the fallback.
        return (String) Defaults.readEvaluable(obj, "$" + key, Defaults.evaluateConverter, DEFAULT_VALIDATOR, errorHandler);
    }

    // Returns null when the field is optional and there is nothing to fall back on.
    public static <T> Property<T> resolveFallback(boolean required, String typeName, Property<T> fallback) {
        if (typeName != null) {
            return new Property.Reference<>(required, typeName);
        }
        if (fallback != null) {
            return PropertyTemplates.resolve(fallback, required);
        }
        if (required) {
            // Inside this branch required is true, so the conditional always yields Default.
            return required ? (Property<T>) Property.Default.INSTANCE : (Property<T>) Property.Absent.INSTANCE;
        }
        return null;
    }
}
