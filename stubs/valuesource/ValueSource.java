// Stand-in for an ad-SDK value source (no value is tracked, so it reports 0).
package valuesource;

public class ValueSource {
    public static int currentValue(ValueSource source) {
        return 0;
    }
}
