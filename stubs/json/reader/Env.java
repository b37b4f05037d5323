// Stand-in for DivKit's ParsingEnvironment.
package json.reader;

public interface Env {
}
