package com.appodeal.ads.context

import android.app.Activity

import com.appodeal.ads.modules.common.internal.log.logInternal

import kotlin.jvm.internal.Lambda

internal class e_2(@JvmField val e: f) : Lambda<Unit>(1), Function1<Activity, Unit> {
    override fun invoke(destroyedActivity: Activity) {
        logInternal("ContextProvider", "${e.c.value::class.simpleName}. Activity is destroyed: $destroyedActivity")
        if (e.d == destroyedActivity) e.d = null
        // This also drops a stored Activity that is already destroyed, even when it is not the one
        // reported.
        if (e.d?.isDestroyed == true) e.d = null

        val activityState = e.c.value
        // The state is cleared only when it holds the destroyed Activity, and it keeps its b_2 or
        // a_3 kind.
        if (activityState.activity == destroyedActivity) {
            when (val state = e.c.value) {
                is a_2.b_2 -> e.c.value = a_2.b_2(null)
                is a_2.a_3 -> e.c.value = a_2.a_3(null)
            }
        }
    }
}
