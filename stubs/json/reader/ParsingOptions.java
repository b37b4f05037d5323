// Stand-in for DivKit's parsing options: the default type helper and colour options.
package json.reader;

public final class ParsingOptions {
    public static final ExpressionResolver DEFAULT = new ExpressionResolver() {
    };

    public static final class ColorOptions {
    }
}
