// Stand-in for a DI provider factory (SDK code merged into the app's UiHelper).
package app.components;

public interface ProviderFactory {
    Object createProvider(ServiceLocator serviceLocator);
}
