// Stand-in for DivKit's template Field: a resolved value, a "$" reference, a default or absent.
package json.template;

public abstract class Property<T> {
    public static final class Resolved<T> extends Property<T> {
        public final T value;
        public final boolean required;

        public Resolved(T value, boolean required) {
            this.value = value;
            this.required = required;
        }
    }

    public static final class Reference<T> extends Property<T> {
        public final boolean required;
        public final String reference;

        public Reference(boolean required, String reference) {
            this.required = required;
            this.reference = reference;
        }
    }

    public static final class Default extends Property {
        public static final Default INSTANCE = new Default();
    }

    public static final class Absent extends Property {
        public static final Absent INSTANCE = new Absent();
    }
}
