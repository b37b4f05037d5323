// Stand-in for a DI key (SDK code merged into the app's UiHelper).
package app.tasks;

public final class ProviderKey {
}
