package com.applovin.exoplayer2.a;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.l.m_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;

import app.provider.k_2;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import json.reader.j_2;

/**
 * The int passed in changes behaviour only in c(List) and e(Object); every other method here
 * ignores it.
 */
public final class s implements com.applovin.exoplayer2.l.p_2.b_2, com.applovin.exoplayer2.g_2.a_2, l_2, com.criteo.publisher.s.a_2, Bundleable.Creator, ExtractorsFactory, u7.a_2.a_3, k_2, jd.v_2, j_2 {
    public final int c;

    public s(int i) {
        this.c = i;
    }

    @Override
    public final Object a_7() {
        return new com.criteo.publisher.n0.g_2();
    }

    /**
     * Reads one JSON object whose "filename" and "contents" keys are both required; any other key
     * is skipped.
     */
    @Override
    public final Object b(JsonReader jsonReader) throws IOException {
        String fileName = null;
        byte[] contents = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // Throws NullPointerException if the reader ever yields a null name.
            nextName.getClass();
            if (!nextName.equals("filename")) {
                if (!nextName.equals("contents")) {
                    jsonReader.skipValue();
                } else {
                    // Flag 2 is Base64.NO_WRAP; text that is not valid Base64 makes decode throw
                    // IllegalArgumentException.
                    contents = Base64.decode(jsonReader.nextString(), 2);
                    if (contents == null) {
                        throw new NullPointerException("Null contents");
                    }
                }
            } else {
                fileName = jsonReader.nextString();
                if (fileName == null) {
                    throw new NullPointerException("Null filename");
                }
            }
        }
        jsonReader.endObject();
        // Each missing name is added with a leading space, so a lack of both gives "Missing
        // required properties: filename contents".
        String missing = fileName == null ? " filename" : "";
        if (contents == null) {
            missing = missing.concat(" contents");
        }
        if (missing.isEmpty()) {
            return new t7.g_2(fileName, contents);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    /**
     * Every kind, the default included, gives the same result: true for one or more elements,
     * false for an empty list.
     */
    @Override
    public final boolean c(List list) {
        boolean result = false;
        switch (this.c) {
            case 13:
                if (list.size() >= 1) {
                    return true;
                }
                return false;
            case 14:
                if (list.size() >= 1) {
                    return true;
                }
                return false;
            case 15:
                if (list.size() >= 1) {
                    return true;
                }
                return false;
            case 18:
                if (list.size() >= 1) {
                    return true;
                }
                return false;
            case 19:
                if (list.size() >= 1) {
                    return true;
                }
                return false;
            case 20:
                if (list.size() >= 1) {
                    return true;
                }
                return false;
            case 21:
                if (list.size() >= 1) {
                    return true;
                }
                return false;
            case 22:
                if (list.size() >= 1) {
                    return true;
                }
                return false;
            case 24:
                if (list.size() >= 1) {
                    return true;
                }
                return false;
            case 28:
                if (list.size() >= 1) {
                    return true;
                }
                return false;
            default:
                if (list.size() >= 1) {
                    result = true;
                }
                return result;
        }
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors_2() {
        return com.applovin.exoplayer2.e.f.d_2.e();
    }

    /**
     * Always false, for every kind.
     */
    @Override
    public final boolean d() {
        return false;
    }

    /**
     * Kinds 8 and 26 need a non-empty String, kinds 23 and 25 a Double in 0.0..1.0 inclusive, and
     * kind 17 and any other kind a non-negative Integer. A null throws NullPointerException and
     * the wrong boxed type throws ClassCastException.
     */
    @Override
    public final boolean e(Object obj) {
        switch (this.c) {
            case 8:
                return ((String) obj).length() >= 1;
            case 17:
                return ((Integer) obj).intValue() >= 0;
            case 23:
                double doubleValue = ((Double) obj).doubleValue();
                return doubleValue >= 0.0d && doubleValue <= 1.0d;
            case 25:
                double doubleValue2 = ((Double) obj).doubleValue();
                return doubleValue2 >= 0.0d && doubleValue2 <= 1.0d;
            case 26:
                return ((String) obj).length() >= 1;
            default:
                return ((Integer) obj).intValue() >= 0;
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        return com.applovin.exoplayer2.b.d_2.b(bundle);
    }

    @Override
    public final Extractor[] createExtractors() {
        return FlvExtractor.a();
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return TracksInfo.a(bundle);
    }

    @Override
    public final void invoke(Object obj, m_2 flagSet) {
        a_2.i0((b_2) obj, flagSet);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a_6(Uri uri, Map map) {
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }
}
