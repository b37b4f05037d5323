// Stand-in for DivKit's field helpers: the fallback template is used as it is.
package json.template;

public final class PropertyTemplates {
    public static <T> Property<T> resolve(Property<T> fallback, boolean required) {
        return fallback;
    }
}
