// Stand-in for a DI holder factory (SDK code merged into the app's UiHelper).
package app.holders;

public interface HolderFactory {
    Object newInstance();
}
