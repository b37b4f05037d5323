// Stand-in for the Yandex Mobile Ads library R: attribute ids the code names. In a merged build a
// library's ids are the app's; attributes the app's resources don't define have none (0).
package com.yandex.mobile.ads;

public final class R {
    public static final class attr {
        public static final int aspectImageViewStyle = com.obletix.backremove.R.attr.aspectImageViewStyle;
        public static final int aspectRatio = com.obletix.backremove.R.attr.aspectRatio;
        public static final int imageScale = com.obletix.backremove.R.attr.imageScale;
        public static int ellipsis, ellipsisTextViewStyle, fontProviderSystemFontFamily, lStar, tabBackground,
                tabContentEnd, tabContentStart, tabEllipsizeEnabled, tabGravity, tabIconTint, tabIconTintMode,
                tabIndicator, tabIndicatorAnimationDuration, tabIndicatorColor, tabIndicatorFullWidth,
                tabIndicatorGravity, tabIndicatorHeight, tabIndicatorPaddingBottom, tabIndicatorPaddingTop,
                tabInlineLabel, tabMaxWidth, tabMinWidth, tabMode, tabPadding, tabPaddingBottom, tabPaddingEnd,
                tabPaddingStart, tabPaddingTop, tabRippleColor, tabScrollPadding, tabScrollPaddingEnabled,
                tabSelectedTextColor, tabTextAppearance, tabTextBoldOnSelection, tabTextColor, tabUnboundedRipple;
    }
}
