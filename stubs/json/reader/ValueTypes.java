// Stand-in for DivKit's value type helpers: the colour type.
package json.reader;

public final class ValueTypes {
    public static final ColorType COLOR = new ColorType();

    public static final class ColorType {
    }
}
