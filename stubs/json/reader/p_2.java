// Stand-in for DivKit's parsing-error reason enum (shortened p).
package json.reader;

public enum p_2 implements ErrorType {
    MISSING_VALUE, MISSING_VARIABLE, INVALID_VALUE, TYPE_MISMATCH
}
