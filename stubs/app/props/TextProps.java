// Stand-in for DivKit-like text properties merged into the app's UiHelper: each value is evaluated against an expression context.
package app.props;

import app.expressions.ExpressionContext;

public final class TextProps {

    public interface Value<T> {
        T evaluate(ExpressionContext context);
    }

    public static class TextSpec {
        public Value<Long> fontSize;
        public Value<SizeUnit> fontSizeUnit;
        public Value<Integer> fontWeight;
        public Value<Integer> textColor;
        public ShadowPair shadow;
    }
}
