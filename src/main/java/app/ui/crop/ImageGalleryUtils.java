/*
 * Collects static helpers used around the crop and color screens. loadLocalizedStrings copies a
 * font and localized labels into static fields of StorageDirs and CropCallbackHolder, and those
 * fields stay null until it runs. loadRecentColors, addRecentColor and saveRecentColors share a
 * four-slot int array, with the oldest color at index 0 and the newest at index 3. That array is
 * stored as a Properties XML file in the recentColors directory. The other methods are independent
 * checks and mappings: argument and radix validation, character tests, parse-error reasons, URI
 * inspection, overflow modes and ad type names, plus two interface methods.
 */
package app.ui.crop;

import android.graphics.Color;
import android.net.Uri;

import app.base.BaseActivity;
import app.rating.UiHelper;

import com.appodeal.ads.modules.common.internal.adtype.AdType;
import com.yandex.div.json.ParsingException;
import com.obletix.backremove.R;
import com.obletix.backremove.ui.ShadowActivity;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import app.crop.CropCallbackHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Properties;

import json.reader.p_2;

import ki.c1_2;

import l7.s;

import ug.j_2;

public class ImageGalleryUtils implements l7.e_2, db.a_2, ti.b_2.c_2 {
    /**
     * The class has no instance fields, so this and secondInstance differ only by identity.
     */
    public static final ImageGalleryUtils instance = new ImageGalleryUtils();

    public static final ImageGalleryUtils secondInstance = new ImageGalleryUtils();

    /**
     * The font is loaded only while UiHelper.typeface is null, then reused even when another
     * activity is passed. The labels are re-read on every call, so calling again after a locale
     * change refreshes them.
     */
    public static void loadLocalizedStrings(BaseActivity activity) {
        if (UiHelper.typeface == null) {
            UiHelper.typeface = ResourcesCompat.getFont(activity, R.font.opensans_font_family);
        }
        CropCallbackHolder.typeface = UiHelper.typeface;
        StorageDirs.backLabel = activity.getString(R.string.back);
        StorageDirs.nextStepLabel = activity.getString(R.string.nextStep);
        StorageDirs.rotateLabel = activity.getString(R.string.rotate);
        StorageDirs.okLabel = activity.getString(R.string.ok);
        StorageDirs.cropAsMuchLabel = activity.getString(R.string.cropAsMuch);
        StorageDirs.cropImageLabel = activity.getString(R.string.cropImage);
        StorageDirs.openRatioLabel = activity.getString(R.string.openRatio);
        StorageDirs.ratio169Label = activity.getString(R.string.ratio169);
        StorageDirs.ratio916Label = activity.getString(R.string.ratio916);
        StorageDirs.ratio11Label = activity.getString(R.string.ratio11);
        StorageDirs.ratio34Label = activity.getString(R.string.ratio34);
        StorageDirs.ratio43Label = activity.getString(R.string.ratio43);
        StorageDirs.ratio54Label = activity.getString(R.string.ratio54);
        StorageDirs.ratio45Label = activity.getString(R.string.ratio45);
        StorageDirs.ratio32Label = activity.getString(R.string.ratio32);
        StorageDirs.ratio23Label = activity.getString(R.string.ratio23);
        // The square and freeform labels reuse the 1:1 and open-ratio strings, so each pair holds
        // the same text.
        StorageDirs.squareRatioLabel = activity.getString(R.string.ratio11);
        StorageDirs.freeformRatioLabel = activity.getString(R.string.openRatio);
        StorageDirs.pleaseWaitLabel = activity.getString(R.string.pleaseWait);
    }

    /**
     * Writes only indices 0 to 3, under keys "0" to "3". A shorter array throws inside the try,
     * and every failure is only printed, so callers never learn that saving failed.
     */
    public static void saveRecentColors(ShadowActivity shadowActivity, String fileName, int[] colors) {
        try {
            File recentColorsDir = StorageDirs.getRecentColorsDir(shadowActivity);
            File file = new File(recentColorsDir, fileName);
            // The old file is removed before any colors are read from the array, so a failure
            // after this point leaves no stored colors rather than the previous ones.
            if (file.exists()) {
                file.delete();
                file = new File(recentColorsDir, fileName);
            }
            Properties properties = new Properties();
            for (int i = 0; i < 4; i++) {
                properties.put(String.valueOf(i), String.valueOf(colors[i]));
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            properties.storeToXML(fileOutputStream, null);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves colors untouched when the file is missing or unreadable. Each stored entry is read
     * by its numeric key, so slot i gets key "i". More stored entries than colors.length throws
     * and is caught, keeping the slots already filled.
     */
    public static void loadRecentColors(BaseActivity baseActivity, String fileName, int[] colors) {
        File recentColorsDir = StorageDirs.getRecentColorsDir(baseActivity);
        int index = 0;
        File file = new File(recentColorsDir, fileName);
        Properties properties = new Properties();
        if (file.exists()) {
            try {
                properties.loadFromXML(new FileInputStream(file));
                Enumeration<?> propertyNames = properties.propertyNames();
                while (propertyNames.hasMoreElements()) {
                    // The enumerated name is discarded: the loop only counts entries and reads the
                    // key String.valueOf(index) itself, so keys must run "0", "1", ... without
                    // gaps. A missing key gives null, parseInt throws, and the catch keeps the
                    // slots already filled.
                    propertyNames.nextElement();
                    colors[index] = Integer.parseInt(properties.getProperty(String.valueOf(index)));
                    index++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Pushes the color to the end of the list, dropping the oldest one, unless a near-identical color is already stored.
    public static void addRecentColor(int color, int[] colors) {
        int found;
        Color.alpha(color);
        Color.red(color);
        Color.blue(color);
        Color.green(color);
        int index = 0;
        while (true) {
            // The list changes only if none of the four stored colors is within 2 of the new color
            // on every channel.
            if (index < 4) {
                int storedColor = colors[index];
                int alpha = Color.alpha(color);
                int red = Color.red(color);
                int blue = Color.blue(color);
                int green = Color.green(color);
                int alpha2 = Color.alpha(storedColor);
                int red2 = Color.red(storedColor);
                int blue2 = Color.blue(storedColor);
                int green2 = Color.green(storedColor);
                int alphaDiff = Math.abs(alpha - alpha2);
                int redDiff = Math.abs(red - red2);
                int greenDiff = Math.abs(green - green2);
                int blueDiff = Math.abs(blue - blue2);
                // Example: new 0xFF808080 against stored 0xFF828080 differs by 2 in red, which is
                // not over 2, so it counts as present. Against 0xFF838080 the difference of 3
                // clears similar.
                int similar = alphaDiff > 2 ? 0 : 1;
                if (redDiff > 2) {
                    similar = 0;
                }
                if (greenDiff > 2) {
                    similar = 0;
                }
                if (blueDiff > 2) {
                    similar = 0;
                }
                if (similar != 0) {
                    found = 1;
                    break;
                }
                index++;
            } else {
                found = 0;
                break;
            }
        }
        // Shifts left by one and writes the new color last: [A, B, C, D] plus E becomes [B, C, D,
        // E].
        if (found == 0) {
            for (int i = 0; i < 3; i++) {
                colors[i] = colors[i + 1];
            }
            colors[3] = color;
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * IntRange is inclusive at both ends, so 2 and 36 pass. 37 throws "radix 37 was not in valid
     * range 2..36".
     */
    public static final void checkRadix(int radix) {
        if (new IntRange(2, 36).contains(radix)) {
            return;
        }
        throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
    }

    /**
     * Gives one line each for the value's string form, its hash code and its class name. It then
     * adds an fqName line and a javaClass line for each element of the chain from type.n() through
     * b_5(), stopping at null. A class without a canonical name, such as an anonymous one, prints
     * "javaClass: null".
     */
    public static final String describeObject(c1_2 type) {
        StringBuilder builder = new StringBuilder();
        appendLine(Intrinsics.stringPlus("type: ", type), builder);
        appendLine(Intrinsics.stringPlus("hashCode: ", Integer.valueOf(type.hashCode())), builder);
        appendLine(Intrinsics.stringPlus("javaClass: ", type.getClass().getCanonicalName()), builder);
        for (j_2 declaration = type.n(); declaration != null; declaration = declaration.b_5()) {
            appendLine(Intrinsics.stringPlus("fqName: ", vh.c_2.a_5.C(declaration)), builder);
            appendLine(Intrinsics.stringPlus("javaClass: ", declaration.getClass().getCanonicalName()), builder);
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }

    /**
     * Every line ends with '\n', so the text from describeObject ends with a newline. A null line
     * throws before anything is appended.
     */
    public static final void appendLine(String line, StringBuilder builder) {
        Intrinsics.checkNotNullParameter(line, "<this>");
        builder.append(line);
        builder.append('\n');
    }

    /**
     * Equal chars match even when ignoreCase is false. The lower-case step catches pairs whose
     * upper-case forms differ but whose lower-case forms agree.
     */
    public static final boolean charsEqualIgnoreCase(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(first);
        char upperCase2 = Character.toUpperCase(second);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    /**
     * The no-break space U+00A0 counts as blank, because isWhitespace rejects it but isSpaceChar
     * accepts it.
     */
    public static final boolean isBlankChar(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    /**
     * True for exactly MISSING_VARIABLE, INVALID_VALUE and TYPE_MISMATCH. Every other reason,
     * including null, gives false.
     */
    public static final boolean isRecoverableParsingError(ParsingException e) {
        p_2 missingVariable;
        p_2 reason = e.c;
        missingVariable = p_2.MISSING_VARIABLE;
        if (reason != missingVariable) {
            if (!(reason != p_2.INVALID_VALUE)) {
                return true;
            }
            if (!(reason != p_2.TYPE_MISMATCH)) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Null, a scheme other than "content" or an authority other than "media" gives false. The
     * matches are case-sensitive.
     */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    @Override
    public Object c(s container) {
        d9.a_2 dependency = container.a(d9.a_2.class);
        return new d9.b_2();
    }

    @Override
    public Iterable a(Object obj) {
        ug.b_2 node = (ug.b_2) obj;
        return (Iterable) node.a().e();
    }

    /**
     * A missing parameter or "clamp" gives a_2, and "ring" gives b_2. Any other value, such as
     * "wrap" or "Ring", also falls back to a_2. min and max are passed unchanged in every case.
     */
    public static final nc.c_2 createOverflowMode(Uri uri, int min, int max) {
        String queryParameter = uri.getQueryParameter("overflow");
        if (queryParameter == null || Intrinsics.areEqual(queryParameter, "clamp")) {
            return new nc.c_2.a_2(min, max);
        }
        if (Intrinsics.areEqual(queryParameter, "ring")) {
            return new nc.c_2.b_2(min, max);
        }
        return new nc.c_2.a_2(min, max);
    }

    /**
     * Rewarded maps to "rewarded_video" and the other listed types to their lower-case names. Any
     * other constant gives null, and a null type throws NullPointerException from the switch.
     */
    public static String adTypeToString(AdType type) {
        switch (type) {
            case Interstitial:
                return "interstitial";
            case Video:
                return "video";
            case Rewarded:
                return "rewarded_video";
            case Banner:
                return "banner";
            case Mrec:
                return "mrec";
            case Native:
                return "native";
            default:
                return null;
        }
    }
}
