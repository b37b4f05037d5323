// Stand-in for DivKit's parsing-error reason as JsonFieldReader names it; the values are p_2's.
package json.reader;

public interface ErrorType {
    ErrorType MISSING_VALUE = p_2.MISSING_VALUE;
}
