// Stand-in for DivKit's expression list (colors).
package json.expression;

public class Key {
}
