// Stand-in for a DI service locator (SDK code merged into the app's UiHelper).
package app.components;

public interface ServiceLocator {
    Object get(Class<?> key);
}
