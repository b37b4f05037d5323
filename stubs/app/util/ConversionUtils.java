// Stand-in for DivKit-like unit conversions merged into the app's UiHelper.
package app.util;

import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.expressions.ExpressionContext;
import app.props.Dimension;
import app.props.SizeUnit;

public final class ConversionUtils {

    public static int dpToPx(int dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    public static int spToPx(int sp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics));
    }

    public static Typeface resolveTypeface(Integer weight, app.typeface.FontResolver resolver) {
        return resolver.getTypeface(weight);
    }

    public static int toPixels(Dimension dimension, DisplayMetrics metrics, ExpressionContext context) {
        int value = dimension.value.evaluate(context).intValue();
        SizeUnit unit = dimension.unit.evaluate(context);
        return unit == SizeUnit.SIZE_DP ? dpToPx(value, metrics) : unit == SizeUnit.SIZE_SP ? spToPx(value, metrics) : value;
    }
}
