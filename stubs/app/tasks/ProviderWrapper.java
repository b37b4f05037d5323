// Stand-in for a DI provider wrapping a looked-up object (SDK code merged into the app's UiHelper).
package app.tasks;

public class ProviderWrapper {
    public ProviderWrapper(Object target) {
    }
}
