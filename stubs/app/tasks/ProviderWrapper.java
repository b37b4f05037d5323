// Stand-in for a DI provider wrapping a looked-up object (SDK code merged into the app's UiHelper).
package app.tasks;

public class ProviderWrapper {
    public final Object target;

    public ProviderWrapper(Object target) {
        this.target = target;
    }

    public Object get() {
        return target;
    }
}
