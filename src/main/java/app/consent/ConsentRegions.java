/*
 * Static helpers for the consent flow, plus unrelated ones for VAST ad markup, layout params,
 * camera capture and class tags. isEuLocale and isBrazilLocale each probe country codes once and
 * cache the answer in a static Boolean, so later calls skip the probing; isEuLocale matches codes
 * through isEuCountry. startConsentIfNeeded opens ConsentDataActivity while "dataconsent" is 0,
 * the value the accept and decline listeners replace with 1 or 2. parseVastXml feeds a string to
 * parseVast, and both pass failures out unchecked through sneakyThrow.
 */
package app.consent;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Xml;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.n_2;
import androidx.core.content.FileProvider;
import androidx.lifecycle.m_2;

import app.base.BaseActivity;

import com.yandex.mobile.ads.R;
import com.obletix.backremove.ui.MainActivity;
import com.obletix.dataprotection.ConsentDataActivity;

import f4.s;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public final class ConsentRegions {
    /**
     * Matched without regard to case by isEuCountry; the list also holds "gb" and "br", so
     * isEuLocale answers true for both.
     */
    public static final String[] EU_COUNTRIES = new String[]{"at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr", "hu", "ie", "it", "lv", "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se", "gb", "br"};
    public static final String[] US_COUNTRIES = new String[]{"us", "usa"};
    public static final int[] ASPECT_IMAGE_VIEW_ATTRS = {android.R.attr.gravity, R.attr.aspectImageViewStyle, R.attr.aspectRatio,
            R.attr.imageScale};
    public static final int[] GRID_LAYOUT_ATTRS = {android.R.attr.gravity, android.R.attr.columnCount};
    public static final int[] GRID_LAYOUT_PARAMS_ATTRS = {android.R.attr.layout_gravity, android.R.attr.layout_rowSpan,
            android.R.attr.layout_columnSpan, android.R.attr.layout_rowWeight, android.R.attr.layout_columnWeight};
    public static String cachedValue = "";
    public static Boolean cachedEuCountry;
    public static Boolean cachedBrazil;
    public static Boolean usCountry;

    /**
     * Walks the values from n_2.d(2), names 1 "AND" and 2 "OR", and returns the first value whose
     * name equals name ignoring case. For example "or" gives 2, while null or any other text gives
     * 0. A value other than 1 or 2 reaches throw null and ends in a NullPointerException.
     */
    public static int logicOperatorFromName(final String name) {
        for (int operator : n_2.d(2)) {
            String operatorName;
            if (operator == 1) {
                operatorName = "AND";
            } else {
                if (operator != 2) {
                    throw null;
                }
                operatorName = "OR";
            }
            if (operatorName.equalsIgnoreCase(name)) {
                return operator;
            }
        }
        return 0;
    }

    /**
     * Returns an s built on the parser left at the first VAST start tag, or null when none comes
     * first. A null stream, or an input that ends at once, raises an exception that leaves through
     * sneakyThrow.
     */
    public static s parseVast(final InputStream stream) {
        try {
            if (stream == null) {
                throw new Exception();
            }
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, getName returns tags as written, so a prefixed VAST
            // tag does not match.
            parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
            parser.setInput(stream, null);
            int next = parser.next();
            if (next == 1) {
                throw new Exception();
            }
            // The loop also stops at the first END_TAG (3), so only tags before the first closing
            // one are checked. For <a><b/><VAST/></a> it sees a and b, meets the end of b, and
            // returns null.
            for (; next != 3 && next != 1; next = parser.next()) {
                if (parser.getEventType() == XmlPullParser.START_TAG && Objects.equals(parser.getName(), "VAST")) {
                    return new s(parser);
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null or empty xml throws before the inner try, so it is not logged. Otherwise the bytes
     * use the platform default charset and the stream is closed in finally. Any failure is logged
     * under "VastXmlParser" through b4.d_2.b, and a new bare Exception is thrown in its place.
     */
    public static s parseVastXml(final String xml) {
        try {
            if (TextUtils.isEmpty(xml)) {
                throw new Exception();
            }
            InputStream stream = null;
            try {
                stream = new ByteArrayInputStream(xml.getBytes(Charset.defaultCharset().name()));
                return parseVast(stream);
            } catch (Exception e) {
                b4.d_2.b("VastXmlParser", e.getMessage(), e);
                throw new Exception();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception e) {
                        b4.d_2.b("VastXmlParser", e.getMessage(), e);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null source changes nothing. Width and height are copied in every other case. The four
     * margins are copied only when both sides are MarginLayoutParams, and start and end margins
     * only when the source uses relative margins.
     */
    public static final void copyLayoutParams(final ViewGroup.LayoutParams target, final ViewGroup.LayoutParams source) {
        if (source != null) {
            target.width = source.width;
            target.height = source.height;
            if (target instanceof ViewGroup.MarginLayoutParams && source instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams targetMargins = (ViewGroup.MarginLayoutParams) target;
                ViewGroup.MarginLayoutParams sourceMargins = (ViewGroup.MarginLayoutParams) source;
                targetMargins.leftMargin = sourceMargins.leftMargin;
                targetMargins.topMargin = sourceMargins.topMargin;
                targetMargins.rightMargin = sourceMargins.rightMargin;
                targetMargins.bottomMargin = sourceMargins.bottomMargin;
                if (sourceMargins.isMarginRelative()) {
                    targetMargins.setMarginStart(sourceMargins.getMarginStart());
                    targetMargins.setMarginEnd(sourceMargins.getMarginEnd());
                }
            }
        }
    }

    /**
     * A null owner appends "null". Otherwise it appends the simple name; when that is empty, as
     * for an anonymous class, it uses the full name cut after its last '.' (char 46), so
     * com.x.Foo$1 becomes Foo$1. Then come '{' and the identity hash in hex, with no closing
     * brace.
     */
    public static void appendShortClassTag(final StringBuilder builder, final m_2 owner) {
        if (owner == null) {
            builder.append("null");
        } else {
            String simpleName = owner.getClass().getSimpleName();
            if (simpleName.length() <= 0) {
                simpleName = owner.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf(46);
                if (lastIndexOf > 0) {
                    lastIndexOf++;
                    simpleName = simpleName.substring(lastIndexOf);
                }
            }
            builder.append(simpleName);
            builder.append('{');
            builder.append(Integer.toHexString(System.identityHashCode(owner)));
        }
    }

    /**
     * Returns true only when it started ConsentDataActivity. That happens while "dataconsent" is 0
     * or absent, since 0 is the default read; once a listener stores 1 or 2, this returns false.
     */
    public static boolean startConsentIfNeeded(final BaseActivity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean started = false;
        if (preferences.getInt("dataconsent", 0) == 0) {
            Intent intent = new Intent(activity, ConsentDataActivity.class);
            intent.putExtra("EXTRA_RESTART", false);
            activity.startActivity(intent);
            started = true;
        }
        return started;
    }

    /**
     * Both sides are upper-cased, so "FR" and "fr" match; a null code throws a
     * NullPointerException from toUpperCase.
     */
    public static boolean isEuCountry(final String countryCode) {
        String upperCase = countryCode.toUpperCase();
        for (int i = 0; i < EU_COUNTRIES.length; i++) {
            if (EU_COUNTRIES[i].toUpperCase().equals(upperCase)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUsCountry(final String countryCode) {
        String upperCase = countryCode.toUpperCase();
        for (int i = 0; i < US_COUNTRIES.length; i++) {
            if (US_COUNTRIES[i].toUpperCase().equals(upperCase)) {
                return true;
            }
        }
        return false;
    }

    // Checks the network country, then the SIM country, and falls back to the locale
    // only when neither gave a two-letter code.
    public static synchronized boolean isBrazilLocale(final Activity activity) {
        // Synchronized on the class, so concurrent first calls cannot both probe and overwrite the
        // cache.
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService("phone");
            if (cachedBrazil == null) {
                // Set before probing, so failed or missing probes still leave a cached false, and
                // later calls never retry.
                cachedBrazil = Boolean.FALSE;
                boolean countryKnown = false;
                try {
                    String networkCountryIso = telephonyManager.getNetworkCountryIso();
                    if (networkCountryIso != null && networkCountryIso.length() == 2) {
                        countryKnown = true;
                        cachedBrazil = networkCountryIso.toUpperCase().equals("br".toUpperCase());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Reached when the network code was missing or not Brazil, so a SIM code of br can
                // still turn the answer true.
                if (!cachedBrazil) {
                    try {
                        String simCountryIso = telephonyManager.getSimCountryIso();
                        if (simCountryIso != null && simCountryIso.length() == 2) {
                            countryKnown = true;
                            cachedBrazil = simCountryIso.toUpperCase().equals("br".toUpperCase());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (!cachedBrazil && !countryKnown) {
                    try {
                        String country = activity.getResources().getConfiguration().locale.getCountry();
                        if (country != null && country.length() == 2) {
                            cachedBrazil = country.toUpperCase().equals("br".toUpperCase());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            return cachedBrazil;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    // Checks the network country, then the SIM country, and falls back to the locale
    // only when neither gave a two-letter code.
    public static synchronized boolean isEuLocale(final Activity activity) {
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService("phone");
            if (cachedEuCountry == null) {
                cachedEuCountry = Boolean.FALSE;
                boolean countryKnown = false;
                try {
                    String networkCountryIso = telephonyManager.getNetworkCountryIso();
                    if (networkCountryIso != null && networkCountryIso.length() == 2) {
                        countryKnown = true;
                        cachedEuCountry = isEuCountry(networkCountryIso);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // For example, network "us" gives false with countryKnown true. A SIM code of "fr"
                // then makes the answer true, while an unreadable SIM code leaves it false and the
                // locale is not checked.
                if (!cachedEuCountry) {
                    try {
                        String simCountryIso = telephonyManager.getSimCountryIso();
                        if (simCountryIso != null && simCountryIso.length() == 2) {
                            countryKnown = true;
                            cachedEuCountry = isEuCountry(simCountryIso);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (!cachedEuCountry && !countryKnown) {
                    try {
                        String country = activity.getResources().getConfiguration().locale.getCountry();
                        if (country != null && country.length() == 2) {
                            cachedEuCountry = isEuCountry(country);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            return cachedEuCountry;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Hands file to the camera app as a content URI from the app's FileProvider authority, in the
     * "output" extra; the result comes back to MainActivity with request code 2. When no app
     * resolves IMAGE_CAPTURE, a centered short toast shows the noCameraApp string instead.
     */
    public static void startCameraCapture(final MainActivity activity, final File file) {
        final Uri uri = FileProvider.getUriForFile(activity, "com.obletix.backremove.fileprovider", file);
        final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The read and write URI grants let the camera app write to the file.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            intent.putExtra("output", uri);
            activity.startActivityForResult(intent, 2);
        }
        else {
            final Toast makeText = Toast.makeText(activity, activity.getString(com.obletix.backremove.R.string.noCameraApp), Toast.LENGTH_SHORT);
            makeText.setGravity(Gravity.CENTER, 0, 0);
            makeText.show();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast lets the original throwable pass unchanged, checked or not. The
        // RuntimeException return type lets callers write throw sneakyThrow(x), so the method
        // needs no return after it.
        throw (T) thrown;
    }
}
