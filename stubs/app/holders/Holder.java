// Stand-in for a DI value holder (SDK code merged into the app's UiHelper).
package app.holders;

public class Holder<T> {
    public T value;
}
