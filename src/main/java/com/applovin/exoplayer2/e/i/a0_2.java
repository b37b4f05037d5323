package com.applovin.exoplayer2.e.i;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.applovin.exoplayer2.a.v0_2;
import com.applovin.exoplayer2.e.b0_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.google.android.exoplayer2.video.ColorInfo;

import core.Availability;
import core.Platform;
import events.EventTracker;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import lang.Checks;
import lang.Equality;
import render.ContainerViewHolder;
import render.Provider;
import render.Renderer;
import safety.CrashGuard;
import sampling.Monitor;
import sampling.Sampler;
import schema.Catalog;
import schema.Count;
import schema.Defaults;
import schema.Descriptor;
import schema.Hint;
import schema.Index;
import schema.Label;
import schema.Mode;
import schema.Options;
import schema.Property;
import schema.Range;
import schema.Rating;
import schema.Registry;
import schema.Setting;
import schema.Setup;
import schema.Title;
import schema.Tuning;
import json.reader.Callback;
import json.reader.Listener;
import values.Key;

// Dispatches each callback by the value passed to the constructor.
public final class a0_2 implements com.applovin.exoplayer2.e.l_2,
        com.appodeal.ads.segments.b_2,
        com.criteo.publisher.s.a_2,
        com.facebook.internal.e_2.a_2,
        ExtractorsFactory,
        Bundleable.Creator,
        Provider,
        Listener,
        Callback {
    /**
     * Selects the branch taken by hasItems, d, isInRange and fromBundle; the other methods ignore
     * it.
     */
    public final int c;

    public a0_2(int c) {
        this.c = c;
    }

    @Override
    public Object a_7() {
        return new com.criteo.publisher.u_2();
    }

    @Override
    public boolean b(com.appodeal.ads.segments.g_2 value1, Object value2) {
        return Equality.equal(value1, value2);
    }

    /**
     * Every branch applies the same test: true for one or more elements, false for an empty list.
     */
    @Override
    public boolean hasItems(List list) {
        switch (this.c) {
            case 11: {
                a0_2 adapter = Catalog.Section.adapter;
                Checks.checkParameter(list, "it");
                return list.size() >= 1;
            }
            case 13: {
                Property property = Label.text;
                Checks.checkParameter(list, "it");
                return list.size() >= 1;
            }
            case 17: {
                Key<Setting> key = Setup.key;
                Checks.checkParameter(list, "it");
                return list.size() >= 1;
            }
            case 19: {
                Descriptor descriptor = Registry.entry;
                Checks.checkParameter(list, "it");
                return list.size() >= 1;
            }
            case 23: {
                Property property = Range.bounds;
                Checks.checkParameter(list, "it");
                return list.size() >= 1;
            }
            case 24: {
                Property property = Range.bounds;
                Checks.checkParameter(list, "it");
                return list.size() >= 1;
            }
            case 25: {
                Property property = Mode.max;
                Checks.checkParameter(list, "it");
                return list.size() >= 1;
            }
            default: {
                Property property = Options.limit;
                Checks.checkParameter(list, "it");
                return list.size() >= 1;
            }
        }
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors_2() {
        return w_2.b();
    }

    /**
     * With enabled false no branch does anything; case 3 ignores the argument.
     */
    @Override
    public void d(boolean enabled) {
        switch (this.c) {
            case 3: {
                Platform platform = Platform.INSTANCE;
                return;
            }
            case 4:
                if (enabled) {
                    EventTracker tracker = EventTracker.INSTANCE;
                    // EventTracker's enabled flag is set before start, and anything start throws
                    // goes to CrashGuard rather than the caller.
                    if (!CrashGuard.isBlocked(EventTracker.class)) {
                        try {
                            EventTracker.enabled.set(true);
                            EventTracker.start();
                        } catch (Throwable e) {
                            CrashGuard.handle(EventTracker.class, e);
                        }
                    }
                }
                return;
            default:
                if (enabled) {
                    AtomicBoolean started = Monitor.started;
                    // The lock serializes concurrent first calls; each later call takes the lock
                    // only to find the flag already set.
                    synchronized (Monitor.class) {
                        if (!CrashGuard.isBlocked(Monitor.class)) {
                            try {
                                // Only the first call starts monitoring and schedules the sampler.
                                if (!Monitor.started.getAndSet(true)) {
                                    // The flag is already true here, so if enabling or scheduling
                                    // throws, no later call retries.
                                    Platform platform = Platform.INSTANCE;
                                    if (Availability.isAvailable()) {
                                        Monitor.enable();
                                    }
                                    int state = Sampler.state;
                                    // A failure to schedule the sampler is handled on its own, so
                                    // monitoring enabled just above is kept.
                                    if (!CrashGuard.isBlocked(Sampler.class)) {
                                        try {
                                            // The sampler's first run is immediate, then one every
                                            // 500 ms.
                                            Sampler.executor.scheduleAtFixedRate(Sampler.task, 0L, 500, TimeUnit.MILLISECONDS);
                                        } catch (Throwable e) {
                                            CrashGuard.handle(Sampler.class, e);
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                CrashGuard.handle(Monitor.class, e);
                            }
                        }
                    }
                }
                return;
        }
    }

    /**
     * The value must be the boxed type its case expects; another type fails the cast, and a null
     * fails unboxing in the numeric cases.
     */
    @Override
    public boolean isInRange(Object value) {
        // Integer cases accept zero except case 22, which needs at least 1; double cases accept
        // 0.0 to 1.0 inclusive; string cases need at least one character.
        switch (this.c) {
            case 14: {
                int i = ((Integer) value).intValue();
                Property property = Count.limit;
                return i >= 0;
            }
            case 16: {
                double d = ((Double) value).doubleValue();
                Property property = Hint.ratio;
                return d >= 0.0d && d <= 1.0d;
            }
            case 18: {
                String s = (String) value;
                a0_2 adapter = Defaults.instance;
                Checks.checkParameter(s, "it");
                return s.length() >= 1;
            }
            case 20: {
                String s2 = (String) value;
                com.applovin.exoplayer2.d.x attr = Title.Style.color;
                Checks.checkParameter(s2, "it");
                return s2.length() >= 1;
            }
            case 21: {
                double d = ((Double) value).doubleValue();
                Property property = Index.limit;
                return d >= 0.0d && d <= 1.0d;
            }
            case 22: {
                int i2 = ((Integer) value).intValue();
                Property property = Index.limit;
                return i2 > 0;
            }
            case 26: {
                int i3 = ((Integer) value).intValue();
                Property property = Mode.max;
                return i3 >= 0;
            }
            case 27: {
                double d = ((Double) value).doubleValue();
                Key<Double> key = Tuning.threshold;
                return d >= 0.0d && d <= 1.0d;
            }
            default: {
                int i4 = ((Integer) value).intValue();
                Property property = Rating.score;
                return i4 >= 0;
            }
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Only 7 selects a track selection override; any other value reads a ColorInfo.
        switch (this.c) {
            case 7: return TrackSelectionOverrides.TrackSelectionOverride.a(bundle);
            default: return ColorInfo.a(bundle);
        }
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] a_6(Uri uri, Map headers) {
        return b0_2.a(this, uri, headers);
    }

    @Override
    public Extractor[] createExtractors() {
        return AdtsExtractor.a();
    }

    @Override
    public Renderer.ViewHolder createAdViewHolder(ViewGroup container, com.appodeal.ads.unified.tasks.a_2 task, v0_2 plugin) {
        return new ContainerViewHolder(container, task, plugin);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map headers) {
        return com.google.android.exoplayer2.extractor.b_2.a(this, uri, headers);
    }
}
