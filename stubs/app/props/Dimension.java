// Stand-in for a DivKit-like dimension (value and unit) merged into the app's UiHelper.
package app.props;

public class Dimension {
    public final TextProps.Value<Long> value;
    public final TextProps.Value<SizeUnit> unit;

    public Dimension(TextProps.Value<Long> value, TextProps.Value<SizeUnit> unit) {
        this.value = value;
        this.unit = unit;
    }
}
