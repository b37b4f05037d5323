// Stand-in for DivKit's expression type helper.
package json.reader;

public interface ExpressionResolver {
}
