// Stand-in for an ad-SDK value host: its value-provider callback.
package valuesource;

public class ValueHost {
    public interface ValueProvider {
        int provideValue();
    }
}
