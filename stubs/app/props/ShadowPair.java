// Stand-in for a DivKit-like text shadow offset merged into the app's UiHelper.
package app.props;

public class ShadowPair {
    public Dimension offsetX;
    public Dimension offsetY;
}
