package com.applovin.exoplayer2.e.j

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup

import com.applovin.exoplayer2.a.v0_2
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.g.e.g_2
import com.facebook.GraphRequest
import com.facebook.internal.p_2
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.PsExtractor
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import gg.m_2

import i4.k_2
import i4.s
import i4.t_2

import json.reader.v_2

import org.json.JSONException

import td.j_2
import td.q_2

/** The value of [c] selects which behaviour the switching methods run. */
class e_2(@JvmField val c: Int)
    : l_2,
    g_2.a_2,
    com.appodeal.ads.segments.b_2,
    com.facebook.internal.e_2.a_2,
    Bundleable.Creator<Bundleable>,
    ExtractorsFactory,
    SuccessContinuation<com.google.firebase.remoteconfig.internal.a_2.a_3, Void?>,
    j_2,
    v_2,
    jd.j_2
{
    override fun a_6(uri: Uri?, responseHeaders: Map<String?, List<String?>?>?): Array<h_2> {
        return b0_2.a(this, uri, responseHeaders)
    }

    override fun b(param: com.appodeal.ads.segments.g_2?, p1: Any?): Boolean {
        return m_2.e(param, p1) || m_2.f(param, p1)
    }

    // Every branch needs at least one element, so an empty list returns false and a null list
    // throws.
    override fun c(p0: List<Any?>?): Boolean {
        return when (c) {
            18 -> p0!!.size >= 1
            19 -> p0!!.size >= 1
            25 -> p0!!.size >= 1
            26 -> p0!!.size >= 1
            else -> p0!!.size >= 1
        }
    }

    override fun createExtractors_2(): Array<h_2> {
        return a_2.d()
    }

    // When c is 3 this does nothing. Otherwise only a true argument sends a GET for the
    // cloudbridge settings path.
    override fun d(p0: Boolean) {
        when (c) {
            3 ->{
            }
            else ->{
                if (p0) {
                    val GRAPH_API_REQUEST_TAG = k4.d_2.b
                    val LOGGING_BEHAVIOR = t_2.APP_EVENTS
                    // A JSONException while building or sending the request is logged with its
                    // stack trace instead of being thrown.
                    try {
                        val JSON_OBJECT_CALLBACK = k4.c_2()
                        val graphRequest =
                            GraphRequest(null, "/cloudbridge_settings" + k_2.b(), null, s.GET, JSON_OBJECT_CALLBACK)
                        p_2.e.c(
                            LOGGING_BEHAVIOR,
                            GRAPH_API_REQUEST_TAG as String,
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                            graphRequest
                        )
                        graphRequest.d()
                    } catch (jsonException: JSONException) {
                        p_2.e.c(
                            LOGGING_BEHAVIOR,
                            GRAPH_API_REQUEST_TAG as String,
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            jsonException.stackTraceToString()
                        )
                    }
                }
            }
        }
    }

    // Case 14 needs a strictly positive Double. Other numbered cases need a non-empty String or a
    // non-negative Int. Any other c needs a Double in 0.0..1.0 inclusive. A value of another type
    // throws ClassCastException.
    override fun e(p0: Any?): Boolean {
        return when (c) {
            11 -> (p0 as String).length > 0
            12 -> p0 as Int >= 0
            14 -> (p0 as Double) > 0.0
            16 -> p0 as Int >= 0
            17 -> p0 as Int >= 0
            20 -> (p0 as String).length >= 1
            22 -> (p0 as String).length >= 1
            23 -> p0 as Int >= 0
            24 -> p0 as Int >= 0
            28 -> p0 as Int >= 0
            else -> {
                (p0 as Double) >= 0.0 && (p0) <= 1.0
            }
        }
    }

    override fun evaluate(p0: Int, p1: Int, p2: Int, p3: Int, p4: Int): Boolean {
        return g_2.c(p0, p1, p2, p3, p4)
    }

    // Case 5 rebuilds a PlaybackException and case 7 a Cue. Every other value of c yields
    // TrackSelectionParameters.
    override fun fromBundle(p0: Bundle?): Bundleable {
        return when (c) {
            5 -> PlaybackException(p0)
            7 -> Cue.a(p0)
            else -> TrackSelectionParameters.a(p0)
        }
    }

    // The fetched value is ignored, and the task completes at once with a null result.
    override fun then(p0: com.google.firebase.remoteconfig.internal.a_2.a_3?): Task<Void?> {
        return Tasks.forResult(null)
    }

    override fun a(p0: ViewGroup?, p1: com.appodeal.ads.unified.tasks.a_2, p2: v0_2?): q_2.a_2 {
        return td.k_2(p0,p1, p2)
    }

    override fun createExtractors(): Array<Extractor> {
        return PsExtractor.a()
    }

    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> {
        return com.google.android.exoplayer2.extractor.b_2.a(this, uri, responseHeaders)
    }
}
