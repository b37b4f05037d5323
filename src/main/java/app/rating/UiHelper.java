/*
 * Static helpers shared by the app's screens. createTextStyle evaluates an expression-driven text
 * spec into a pixel-sized TextStyle. The JSON readers return a member's value or a caller-supplied
 * default. loadFonts builds a font list once in a static cache and copies it into fontList on
 * every call. The restart methods relaunch the app through an Intent and finish the calling
 * activity. Ad format codes 1 to 6 map to display names and flag values, and INSTANCE serves the
 * provider and holder factory interfaces.
 */
package app.rating;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.obletix.backremove.R;
import com.obletix.backremove.ui.MainActivity;
import com.obletix.backremove.ui.SplashActivity;

import app.tasks.ProviderWrapper;
import app.tasks.ProviderKey;

import app.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.expressions.ExpressionContext;

import kotlin.NoWhenBranchMatchedException;

import app.components.ProviderFactory;
import app.components.ServiceLocator;

import json.JsonElement;
import json.JsonNull;
import json.JsonObject;

import app.holders.HolderFactory;

import app.holders.Holder;

import app.props.ShadowPair;
import app.props.SizeUnit;
import app.props.TextProps;
import app.props.Dimension;

import app.text.TextStyle;

import app.fonts.FontItem;

import app.typeface.FontResolver;

import app.util.ConversionUtils;

import config.AppConfig;

/**
 * Keeps no per-instance state; createProvider and newInstance are its only instance members,
 * reached through INSTANCE.
 */
public class UiHelper implements ProviderFactory, HolderFactory {
    /**
     * Tag that all three restart methods log under, each with the same message.
     */
    private static final String TAG = "ActivityHelper";
    public static Typeface typeface;
    /**
     * Destination list that loadFonts appends to; it must be assigned before loadFonts runs, or
     * the final addAll throws NullPointerException.
     */
    public static ArrayList<FontItem> fontList;
    /**
     * Null until the first loadFonts call fills it; every later call reuses the same items without
     * reading resources again.
     */
    public static ArrayList<FontItem> fontCache;
    /**
     * Shared instance handed out wherever a ProviderFactory or HolderFactory is needed.
     */
    public static final UiHelper INSTANCE = new UiHelper();

    /**
     * Evaluates each field of the spec against the same context, so one spec yields different
     * styles for different contexts. The size is converted to pixels first, then the typeface,
     * shadow offsets and colour are resolved, and all five values go into a new TextStyle.
     */
    public static final TextStyle createTextStyle(TextProps.TextSpec textSpec, DisplayMetrics metrics, FontResolver fontResolver, ExpressionContext context) {
        float weight;
        // intValue drops any fraction, so an expression yielding 16.7 gives a size of 16 before
        // unit conversion.
        int fontSize = ((Number) textSpec.fontSize.evaluate(context)).intValue();
        SizeUnit unit = textSpec.fontSizeUnit.evaluate(context);
        // A null unit makes this switch throw NullPointerException before any case is tried.
        switch (unit) {
            case SIZE_DP:
                fontSize = ConversionUtils.dpToPx(fontSize, metrics);
                break;
            case SIZE_SP:
                fontSize = ConversionUtils.spToPx(fontSize, metrics);
                break;
            // Pixel sizes are used unchanged: 24 px stays 24.
            case SIZE_PX:
                break;
            default:
                // Any SizeUnit constant not handled above ends here and aborts the whole style.
                throw new NoWhenBranchMatchedException();
        }
        // The first TextStyle argument receives the pixel font size, not a weight, despite the
        // local's name: 24 px becomes 24.0f.
        weight = (float) fontSize;
        Typeface typeface = ConversionUtils.resolveTypeface(textSpec.fontWeight.evaluate(context), fontResolver);
        // Both offsets stay 0 when there is no shadow, so a spec without one still yields a valid
        // TextStyle.
        float shadowdX = 0;
        float shadowdY = 0;
        ShadowPair shadow = textSpec.shadow;
        if (shadow != null) {
            Dimension offsetXDim = shadow.offsetX;
            if (offsetXDim != null) {
                // Each offset is converted on its own, so a shadow that sets only offsetY produces
                // dX 0 and a converted dY.
                shadowdX = (float) ConversionUtils.toPixels(offsetXDim, metrics, context);
            }

            Dimension offsetYDim = shadow.offsetY;
            if (offsetYDim != null) {
                shadowdY = (float) ConversionUtils.toPixels(offsetYDim, metrics, context);
            }
        }
        // The colour expression must evaluate to a Number; its int value is passed on without
        // further conversion.
        int color = ((Number) textSpec.textColor.evaluate(context)).intValue();
        return new TextStyle(weight, typeface, shadowdX, shadowdY, color);
    }

    // true when object is a JsonObject holding a non-null value for key
    public static boolean hasMember(JsonElement object, String key) {
        // Guards every cast and lookup in order, so callers can then read the value without null
        // checks. For {"a": true}, key "a" gives true; for {"a": null}, a missing key, a null
        // element or a non-object element such as an array, it gives false.
        return object != null && !(object instanceof JsonNull) && (object instanceof JsonObject) && ((JsonObject) object).has(key) && ((JsonObject) object).get(key) != null && !(((JsonObject) object).get(key) instanceof JsonNull);
    }

    public static boolean getBooleanOr(JsonObject object, String key, boolean defaultValue) {
        // A null object or absent key returns defaultValue; otherwise the member is read as a
        // boolean, so getBooleanOr(obj, "on", false) on {"on": true} returns true.
        return hasMember((JsonElement) object, key) ? object.getAsJsonObject().get(key).getAsBoolean() : defaultValue;
    }

    public static String getStringOr(JsonElement object, String key, String defaultValue) {
        // Accepts any JsonElement; anything that is not an object holding the key falls back, so
        // an array argument returns defaultValue.
        return hasMember(object, key) ? object.getAsJsonObject().get(key).getAsString() : defaultValue;
    }

    /**
     * Builds the font list only on the first call, then appends the cached items to fontList on
     * this and every later call, without checking what fontList already holds.
     */
    public static void loadFonts(final BaseActivity activity) {
        // Lazy build; the check and the assignment are not guarded against concurrent callers.
        if (fontCache == null) {
            fontCache = new ArrayList<FontItem>();

            // The first three entries of this array name the fixed leading items, so it must hold
            // at least three strings or indexing throws ArrayIndexOutOfBoundsException.
            String[] listFontsString01 = activity.getResources().getStringArray(R.array.listFontsString01);

            // These items stay in this order at the head of the cache and are not sorted with the
            // rest.
            ArrayList<FontItem> headFonts = new ArrayList<FontItem>();
            Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/anton_01.ttf");
            headFonts.add(new FontItem(listFontsString01[0]));
            Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/ldfcomicsans_01.ttf");
            headFonts.add(new FontItem(listFontsString01[1]));
            Typeface defaultTypeface = Typeface.DEFAULT;
            headFonts.add(new FontItem(listFontsString01[2]));

            // Position matters here: the i-th typeface added lines up with the i-th name in
            // listFontsString02, so inserting or removing a line shifts every pairing after it.
            ArrayList trace = new ArrayList<Typeface>();
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/amatic-bold_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/armalite_rifle_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/black_jack_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/capture_it_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/eraserregular_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/grandhotel-regular_01.otf"));

            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/kaushanscript-regular_01.otf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/lobster-regular_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/lobstertwo-bold_01.otf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/pacifico_01.ttf"));

            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/quick_end_jerk_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/top_secret_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/trashhand_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/troika_01.otf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/killigrewthuglife_01.ttf"));

            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/pricedown_bl_01.otf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/roboto_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/terminator_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/supermario256_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/ucu charles script_01.ttf"));


            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/arcon_01.otf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/liberation sans_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/downcome_01.ttf"));

            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/aileron-black_01.otf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/aileron-bold_01.otf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/aileron-light_01.otf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/aileron-regular_01.otf"));

            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/collegeb_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/freshman_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/harry-p_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/karate_01.ttf"));

            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/liberationmono-regular_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/liberationserif-regular_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/spider-man_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/sprayme_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/westmeath_01.otf"));

            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/roboto-light_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/roboto-thin_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/opensans-light_01.ttf"));

            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/halogenbypixelsurplus-regular_01.otf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/starjedi_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/thegodfather-v2_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/code bold_01.otf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/roboto-italic_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/bebas-neue_01.otf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/daniel_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/aurachheavy_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/carbonblock_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/comicrelief_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/dosisbook_01.ttf"));

            //fonts loaded from font resources
            trace.add(ResourcesCompat.getFont(activity, R.font.opensans_regular));
            trace.add(ResourcesCompat.getFont(activity, R.font.opensans_bold));
            trace.add(ResourcesCompat.getFont(activity, R.font.opensans_italic));
            trace.add(ResourcesCompat.getFont(activity, R.font.opensans_extra_bold));

            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/montserrat-medium_01.otf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/montserrat-regular_01.otf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/helvetica_now_display_black_01.otf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/pixelminers_01.otf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/cinzel-regular_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/cookie-regular_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/courgette-regular_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/indieflower-regular_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/lato-regular_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/permanentmarker-regular_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/turretroad-bold_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/turretroad-regular_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/underdog-regular_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/waltograph_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/arimo_01.ttf"));

            //font resource
            trace.add(ResourcesCompat.getFont(activity, R.font.opensans_semi_bold));

            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/vcr_osd_mono_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/crimsontext_01.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/spongeboy_01.otf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/montserrat_bold.ttf"));
            trace.add(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/montserrat_bold_italic.ttf"));


            //names in listFontsString02 pair up by index with the typefaces above
            ArrayList<FontItem> fontItems = new ArrayList<FontItem>();
            String[] listFontsListResource = activity.getResources().getStringArray(R.array.listFontsString02);
            // The loop runs over the name array, so trace must hold at least as many typefaces as
            // there are names, or trace.get throws IndexOutOfBoundsException.
            for (int i = 0; i < listFontsListResource.length; i++) {
                Typeface face = ((Typeface) trace.get(i));
                fontItems.add(new FontItem(listFontsListResource[i]));
            }
            //sort in FontItem's natural order
            Collections.sort(fontItems);

            // Head items go in first, so the sort above never moves them below the named fonts.
            fontCache.addAll(headFonts);
            fontCache.addAll(fontItems);

        }

        // Runs even when the cache was already built, so a second call adds every item to fontList
        // a second time.
        fontList.addAll(fontCache);
    }

    /**
     * Maps codes 1 to 6 to display names, for example 4 gives "Banner".
     */
    public static String adFormatName(int adFormat) {
        switch (adFormat) {
            case 1:
                return "Interstitial";
            case 2:
                return "Video interstitial";
            case 3:
                return "Rewarded video";
            case 4:
                return "Banner";
            case 5:
                return "MREC";
            case 6:
                return "Native ad";
            default:
                // throw null raises a NullPointerException, so any code outside 1 to 6, such as 0
                // or 7, fails here rather than returning a name.
                throw null;
        }
    }

    /**
     * Each code maps to a distinct power of two (1, 2, 128, 4, 256, 512), so several results can
     * be OR-ed into one mask and tested bit by bit: codes 3 and 5 together give 384.
     */
    public static int adFormatFlag(int adFormat) {
        switch (adFormat) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 128;
            case 4:
                return 4;
            case 5:
                return 256;
            case 6:
                return 512;
            default:
                // As in adFormatName, any code outside 1 to 6 throws NullPointerException.
                throw null;
        }
    }

    /**
     * AppConfig.skipSplash picks the launch target; both branches clear the existing task and then
     * finish the caller.
     */
    public static void restartApp(Activity activity) {
        if (AppConfig.skipSplash) {
            //launch MainActivity directly in a fresh task
            Log.i(TAG, "restartApp");
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK with CLEAR_TASK removes every activity in the existing task before
            // MainActivity starts, so Back cannot return to a screen from before the restart.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            // Finishing after startActivity closes the caller even when the task is not cleared.
            activity.finish();
        } else {
            //go through the splash screen in a fresh task
            Log.i(TAG, "restartApp");
            Intent intent = new Intent(activity, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    public static void restartAppToSplash(Activity activity) {
        Log.i(TAG, "restartApp");
        Intent intent = new Intent(activity, SplashActivity.class);
        // Unlike restartApp, this keeps the task: if SplashActivity is already in it, the
        // activities above it are finished, otherwise a new SplashActivity starts on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Math.round rounds half up and would quietly return 0 for NaN, so NaN is rejected first.
     * Examples: 2.5f gives 3, -2.5f gives -2, and infinities clamp to Integer.MAX_VALUE or
     * Integer.MIN_VALUE.
     */
    public static final int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        } else
            return Math.round(value);
    }

    @Override
    public Object createProvider(ServiceLocator serviceLocator) {
        // Looks up the ProviderKey entry in the locator and wraps it; a new wrapper is made on
        // each call.
        return new ProviderWrapper(serviceLocator.get(ProviderKey.class));
    }

    @Override
    public Object newInstance() {
        // Returns a new, empty Holder each time, so callers never share one.
        return new Holder<>();
    }
}
