// Stand-in for DivKit's Expression.
package json.expression;

public class Expression {
}
