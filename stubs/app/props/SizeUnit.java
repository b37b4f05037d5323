// Stand-in for a DivKit-like text property (size unit) merged into the app's UiHelper.
package app.props;

public enum SizeUnit { SIZE_DP, SIZE_SP, SIZE_PX }
