/*
 * Holds a shared instance and fixed arrays of attribute resource ids, grouped by the kind their
 * attribute names show: gesture, color panel, tab, text appearance, color, font and gradient
 * attributes. The arrays mix ids from android.R, the app's own R and library R classes. Both
 * interface methods hand out a new object on every call. c builds a b9.a_2, the type StorageDirs.c
 * asks its container for, and d returns an empty TreeSet.
 */
package app.ui.crop;

import com.obletix.backremove.R;

import app.tasks.h_2;

import java.util.TreeSet;

import l7.s;

import u8.j_2;

public final class ResourceAttrs implements l7.e_2, j_2 {

    /**
     * The class has no instance state, so one shared object serves every caller.
     */
    public static final ResourceAttrs sharedInstance = new ResourceAttrs();

    /**
     * Four color-panel attributes, all from the app's own R.
     */
    public static final int[] colorPanelAttrs = {R.attr.alphaChannelText, R.attr.alphaChannelVisible, R.attr.borderColor,
            R.attr.sliderColor};
    /**
     * Holds the 22 gest_ attributes from the app's R, in alphabetical order. The class singleton
     * is sharedInstance, not this array.
     */
    public static final int[] instance = {R.attr.gest_animationDuration, R.attr.gest_boundsType, R.attr.gest_disableBounds,
            R.attr.gest_disableGestures, R.attr.gest_doubleTapEnabled, R.attr.gest_doubleTapZoom,
            R.attr.gest_exitEnabled, R.attr.gest_fillViewport, R.attr.gest_fitMethod, R.attr.gest_flingEnabled,
            R.attr.gest_gravity, R.attr.gest_maxZoom, R.attr.gest_minZoom, R.attr.gest_movementAreaHeight,
            R.attr.gest_movementAreaWidth, R.attr.gest_overscrollX, R.attr.gest_overscrollY, R.attr.gest_overzoomFactor,
            R.attr.gest_panEnabled, R.attr.gest_restrictRotation, R.attr.gest_rotationEnabled, R.attr.gest_zoomEnabled};
    /**
     * Seven tab attributes from a library R. This field and the other onTab* fields hold attribute
     * ids, not callbacks.
     */
    public static final int[] onTabSelected = {com.yandex.mobile.ads.R.attr.tabContentEnd,
            com.yandex.mobile.ads.R.attr.tabEllipsizeEnabled, com.yandex.mobile.ads.R.attr.tabIndicatorPaddingBottom,
            com.yandex.mobile.ads.R.attr.tabIndicatorPaddingTop, com.yandex.mobile.ads.R.attr.tabScrollPadding,
            com.yandex.mobile.ads.R.attr.tabScrollPaddingEnabled, com.yandex.mobile.ads.R.attr.tabTextBoldOnSelection};
    /**
     * The two ellipsis attributes.
     */
    public static final int[] onTabUnselected = {com.yandex.mobile.ads.R.attr.ellipsis,
            com.yandex.mobile.ads.R.attr.ellipsisTextViewStyle};

    /**
     * 27 tab attributes in alphabetical order. tabIndicatorAnimationMode and
     * tabSelectedTextAppearance come from the app's R, and the rest come from a library R.
     */
    public static final int[] tabLayoutAttrs = {com.yandex.mobile.ads.R.attr.tabBackground,
            com.yandex.mobile.ads.R.attr.tabContentStart, com.yandex.mobile.ads.R.attr.tabGravity,
            com.yandex.mobile.ads.R.attr.tabIconTint, com.yandex.mobile.ads.R.attr.tabIconTintMode,
            com.yandex.mobile.ads.R.attr.tabIndicator, com.yandex.mobile.ads.R.attr.tabIndicatorAnimationDuration,
            R.attr.tabIndicatorAnimationMode, com.yandex.mobile.ads.R.attr.tabIndicatorColor,
            com.yandex.mobile.ads.R.attr.tabIndicatorFullWidth, com.yandex.mobile.ads.R.attr.tabIndicatorGravity,
            com.yandex.mobile.ads.R.attr.tabIndicatorHeight, com.yandex.mobile.ads.R.attr.tabInlineLabel,
            com.yandex.mobile.ads.R.attr.tabMaxWidth, com.yandex.mobile.ads.R.attr.tabMinWidth,
            com.yandex.mobile.ads.R.attr.tabMode, com.yandex.mobile.ads.R.attr.tabPadding,
            com.yandex.mobile.ads.R.attr.tabPaddingBottom, com.yandex.mobile.ads.R.attr.tabPaddingEnd,
            com.yandex.mobile.ads.R.attr.tabPaddingStart, com.yandex.mobile.ads.R.attr.tabPaddingTop,
            com.yandex.mobile.ads.R.attr.tabRippleColor, R.attr.tabSelectedTextAppearance,
            com.yandex.mobile.ads.R.attr.tabSelectedTextColor, com.yandex.mobile.ads.R.attr.tabTextAppearance,
            com.yandex.mobile.ads.R.attr.tabTextColor, com.yandex.mobile.ads.R.attr.tabUnboundedRipple};
    /**
     * Twelve platform text-appearance ids, followed by library ids for fontFamily,
     * fontVariationSettings, textAllCaps and textLocale.
     */
    public static final int[] onTabReselected = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, com.appsflyer.R.attr.fontFamily,
            com.appsflyer.R.attr.fontVariationSettings, com.appsflyer.R.attr.textAllCaps,
            com.applovin.sdk.R.attr.textLocale};
    /**
     * Color, alpha and lStar from android.R, with alpha and lStar repeated from library R classes.
     */
    public static final int[] onTabAdded = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar,
            com.appsflyer.R.attr.alpha, com.yandex.mobile.ads.R.attr.lStar};
    /**
     * Seven font-provider attributes from library R classes.
     */
    public static final int[] fontFamilyAttrs = {com.appsflyer.R.attr.fontProviderAuthority, com.appsflyer.R.attr.fontProviderCerts,
            com.appsflyer.R.attr.fontProviderFetchStrategy, com.appsflyer.R.attr.fontProviderFetchTimeout,
            com.appsflyer.R.attr.fontProviderPackage, com.appsflyer.R.attr.fontProviderQuery,
            com.yandex.mobile.ads.R.attr.fontProviderSystemFontFamily};
    /**
     * Each of font, fontWeight, fontStyle, ttcIndex and fontVariationSettings appears twice, once
     * from android.R and once from a library R.
     */
    public static final int[] fontFamilyFontAttrs = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, com.appsflyer.R.attr.font,
            com.appsflyer.R.attr.fontStyle, com.appsflyer.R.attr.fontVariationSettings, com.appsflyer.R.attr.fontWeight,
            com.appsflyer.R.attr.ttcIndex};
    /**
     * Twelve platform gradient attributes. gradientColorItemAttrs below holds the per-item pair of
     * color and offset.
     */
    public static final int[] gradientColorAttrs = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type,
            android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode,
            android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX,
            android.R.attr.endY};
    public static final int[] gradientColorItemAttrs = {android.R.attr.color, android.R.attr.offset};

    /**
     * Builds a new b9.a_2 on each call.
     */
    @Override
    public Object c(s container) {
        h_2 dependency = container.a(h_2.class);
        return new b9.a_2();
    }

    /**
     * Returns a fresh empty TreeSet on each call, so callers never share it. It keeps elements in
     * natural order, so they must be mutually Comparable or add throws ClassCastException.
     */
    @Override
    public Object d() {
        return new TreeSet<>();
    }
}
