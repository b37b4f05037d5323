package com.appodeal.ads.context

import android.app.Activity

import com.appodeal.ads.modules.common.internal.log.logInternal

import kotlin.jvm.internal.Lambda

internal class d_2(@JvmField val e: f) : Lambda<Unit>(1), Function1<Activity?, Unit> {
    /**
     * The field and the observed value both take the latest resumed Activity, which may be null.
     * Only a b_2 state is replaced.
     */
    override fun invoke(event: Activity?) {
        logInternal("ContextProvider", "${e.c.value::class.simpleName} Resumed Activity updated: $event")
        e.d = event
        e.f.value = event
        // Update the state with the new resumed Activity
        when (val state = e.c.value) {
            is a_2.b_2 -> e.c.value = a_2.b_2(event)
            is a_2.a_3 -> {}
        }
    }
}
