/*
 * Holds the crop screen's localized labels as static strings, filled by
 * ImageGalleryUtils.loadLocalizedStrings. It also offers static helpers that build app directory
 * paths, set a drawable's elevation from its parents, compare two values recursively through an
 * n_2 context and convert values. areLayoutsEqual and areRefsEqual call each other, going one
 * nesting level deeper per call. The b method turns a resource's buffer into a g3.b_2 over a
 * copied byte array, and onComplete only writes a log line.
 */
package app.ui.crop;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import app.base.BaseActivity;
import app.util.FileHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.sentry.hints.g_2;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import ki.p0_2;
import ki.z;

import l7.s;

import androidx.core.view.ViewCompat;

import ni.i_2;
import ni.k_2;
import ni.n_2;

import q6.f;
import q6.h_2;

import y2.u_2;

public final class StorageDirs implements l7.e_2, g_2, k3.c_2, l3.g_2, OnCompleteListener {

    /**
     * Every label is null until ImageGalleryUtils.loadLocalizedStrings runs.
     */
    public static String backLabel;

    public static String rotateLabel;

    public static String nextStepLabel;

    public static String openRatioLabel;

    public static String ratio169Label;

    public static String ratio916Label;

    public static String ratio11Label;

    public static String ratio34Label;

    public static String ratio43Label;

    public static String ratio54Label;

    public static String ratio45Label;

    public static String ratio32Label;

    public static String ratio23Label;

    public static String okLabel;

    public static String cropAsMuchLabel;

    public static String cropImageLabel;

    /**
     * Holds the same text as ratio11Label, and freeformRatioLabel likewise repeats openRatioLabel.
     */
    public static String squareRatioLabel;

    public static String freeformRatioLabel;

    public static String pleaseWaitLabel;
    public static final StorageDirs instance = new StorageDirs();

    public static final byte[] BASE64_ALPHABET = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};

    /**
     * Only a background of type f is updated. A null or other background is left alone, because
     * instanceof fails.
     */
    public static void applyBackgroundElevation(View view) {
        Drawable background = view.getBackground();
        if (background instanceof f) {
            applyParentElevation(view, (f) background);
        }
    }

    // Sums the elevation of all parent views and updates the drawable when it changed.
    public static void applyParentElevation(View view, f drawable) {
        i6.a_2 provider = drawable.c.b;
        if (provider != null && provider.a) {
            float elevation = 0.0f;
            // Walks up while the parent is a View and stops at the first parent that is not one.
            // The view's own elevation is not counted. Parents at elevation 2 and 4 give 6.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                elevation += ViewCompat.getElevation((View) parent);
            }
            f.b_2 state = drawable.c;
            if (state.m != elevation) {
                state.m = elevation;
                drawable.n();
            }
        }
    }

    /**
     * Returns false as soon as the two differ in r, in L, in whether T is null, or in the K check
     * of their c values. k0 can then accept them outright; otherwise their arguments are compared
     * pairwise.
     */
    public static boolean areLayoutsEqual(n_2 context, i_2 first, i_2 second) {
        if (context.r(first) != context.r(second) || context.L(first) != context.L(second) || (context.T(first) == null) != (context.T(second) == null) || !context.K(context.c(first), context.c(second))) {
            return false;
        }
        if (context.k0(first, second)) {
            return true;
        }
        // Using first's count is enough, because the check at the top already required r to match.
        int count = context.r(first);
        for (int index = 0; index < count; index++) {
            k_2 firstArgument = context.d0(first, index);
            k_2 secondArgument = context.d0(second, index);
            if (context.p(firstArgument) != context.p(secondArgument)) {
                return false;
            }
            // Arguments flagged by p only need matching flags. Other arguments also need equal g0
            // values and f0 values that areRefsEqual accepts, which recurses one level deeper.
            if (!context.p(firstArgument) && (context.g0(firstArgument) != context.g0(secondArgument) || !areRefsEqual(context, context.f0(firstArgument), context.f0(secondArgument)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The same reference returns true at once. If f yields a value for both, that comparison alone
     * decides. Otherwise N is tried, comparing both the b and the e parts, and if N does not yield
     * for both the result is false.
     */
    public static boolean areRefsEqual(n_2 context, ni.h_2 first, ni.h_2 second) {
        if (first == second) {
            return true;
        }
        p0_2 firstSimple = context.f(first);
        p0_2 secondSimple = context.f(second);
        if (firstSimple != null && secondSimple != null) {
            return areLayoutsEqual(context, firstSimple, secondSimple);
        }
        z firstFlexible = context.N(first);
        z secondFlexible = context.N(second);
        if (firstFlexible != null && secondFlexible != null) {
            return areLayoutsEqual(context, context.b(firstFlexible), context.b(secondFlexible)) && areLayoutsEqual(context, context.e(firstFlexible), context.e(secondFlexible));
        }
        return false;
    }

    /**
     * Takes the message first, unlike ImageGalleryUtils.checkArgument, which throws without one.
     */
    public static void checkCondition(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Only mode 1 selects q6.d_2. Mode 0 and every other value, including negatives, give h_2.
     */
    public static j3.d_2 createCacheStrategy(int mode) {
        if (mode != 0) {
            if (mode == 1) {
                return new q6.d_2();
            }
            return new h_2();
        }
        return new h_2();
    }

    /**
     * Styles 0 to 3 follow the java.text.DateFormat constants FULL, LONG, MEDIUM and SHORT, and
     * time styles 0 and 1 share the pattern with a zone. Example: (2, 3) gives "MMM d, yyyy h:mm
     * a". Any other style throws. Locale.US keeps month and day names in English on every device.
     */
    public static SimpleDateFormat createDateFormat(int dateStyle, int timeStyle) {
        StringBuilder builder = new StringBuilder();
        if (dateStyle != 0) {
            if (dateStyle != 1) {
                if (dateStyle != 2) {
                    if (dateStyle == 3) {
                        builder.append("M/d/yy");
                    } else {
                        throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
                    }
                } else {
                    builder.append("MMM d, yyyy");
                }
            } else {
                builder.append("MMMM d, yyyy");
            }
        } else {
            builder.append("EEEE, MMMM d, yyyy");
        }
        builder.append(" ");
        if (timeStyle != 0 && timeStyle != 1) {
            if (timeStyle != 2) {
                if (timeStyle == 3) {
                    builder.append("h:mm a");
                } else {
                    throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
                }
            } else {
                builder.append("h:mm:ss a");
            }
        } else {
            builder.append("h:mm:ss a z");
        }
        return new SimpleDateFormat(builder.toString(), Locale.US);
    }

    /**
     * A missing key or null value gives false, and a Boolean is used as is. Text is true for
     * "true" in any case, or for the String "1" only, since String.equals rejects other
     * CharSequence types. A number is true when its intValue is non-zero, and anything else is
     * false. Examples: "yes" gives false, 2L gives true, and 0.5 gives false because intValue
     * truncates it to 0.
     */
    public static boolean getBooleanValue(ContentValues contentValues, String key) {
        Object obj = contentValues.get(key);
        if (obj == null) {
            return false;
        }
        try {
            return ((Boolean) obj).booleanValue();
        } catch (ClassCastException e) {
            if (obj instanceof CharSequence) {
                return Boolean.valueOf(obj.toString()).booleanValue() || "1".equals(obj);
            } else if (obj instanceof Number) {
                return ((Number) obj).intValue() != 0;
            } else {
                return false;
            }
        }
    }

    /**
     * The path sits under the public Pictures directory, in a folder named "Background RR".
     */
    public static File getBackgroundPicturesDir() {
        return FileHelper.makeDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Background RR/");
    }

    /**
     * Lives under the cache directory, which the system may clear, unlike the folders below, which
     * sit under the files directory.
     */
    public static File getCropCacheDir(Context context) {
        return FileHelper.makeDirectory(context.getCacheDir().getAbsolutePath() + "/cropCache");
    }

    public static File getDpmImagesDir(BaseActivity baseActivity) {
        return FileHelper.makeDirectory(baseActivity.getFilesDir().getAbsolutePath() + "/dpmimages/");
    }

    /**
     * The folder that loadRecentColors and saveRecentColors in ImageGalleryUtils read and write.
     */
    public static File getRecentColorsDir(BaseActivity baseActivity) {
        return FileHelper.makeDirectory(baseActivity.getFilesDir().getAbsolutePath() + "/recentColors/");
    }

    public static void requireNonNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    @Override
    public u_2 b(u_2 resource, w2.g_2 options) {
        s3.a_2.b_2 backing;
        ByteBuffer buffer = ((j3.c_2) resource.get()).c.a.a.getData().asReadOnlyBuffer();
        AtomicReference atomicReference = s3.a_2.a;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            byte[] array = buffer.array();
            backing = new s3.a_2.b_2(array, buffer.arrayOffset(), buffer.limit());
        } else {
            backing = null;
        }
        // Reuse the backing array only when it covers the whole buffer; otherwise copy the bytes.
        byte[] bytes = (backing == null || backing.a != 0 || backing.b != backing.c.length) ? null : buffer.array();
        if (bytes == null) {
            // The copy restarts at position 0 on its own duplicate and takes limit bytes. The
            // result therefore holds the data from the start up to the limit, whatever the
            // source's position was.
            ByteBuffer copySource = buffer.asReadOnlyBuffer();
            byte[] copy = new byte[copySource.limit()];
            ((Buffer) copySource).position(0);
            copySource.get(copy);
            bytes = copy;
        }
        return new g3.b_2(bytes);
    }

    @Override
    public void a() {
    }

    /**
     * Wraps what container.d returns for b9.a_2 (the type ResourceAttrs.c builds) in a new
     * c9.c_2.a_2.
     */
    @Override
    public Object c(s container) {
        return new c9.c_2.a_2(container.d(b9.a_2.class));
    }

    /**
     * Logs the same line whether the task succeeded or failed, because the task's result is never
     * read.
     */
    @Override
    public void onComplete(Task task) {
        Log.i("FireRemoteConfigL", "setDefaultValues onComplete");
    }
}
