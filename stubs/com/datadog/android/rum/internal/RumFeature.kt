// Stands in for Datadog's RUM feature (not served as a jar). Configuration holds its settings;
// Configuration.a(...) is its copy, where a clear bit 1 of the mask takes the given session sample
// rate. The feature, which Rum.enable (n3.f_2) registers with the SDK core as "rum", keeps the
// RUM anonymous id manager and the event mapper, samples its session by that rate and, for a
// tracked session, records a view event for each activity resumed; each event goes through the
// event mapper on the core's persistence executor and is written to the core's batch.
package com.datadog.android.rum.internal

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.rum.event.RumEventMapper
import app.rum.event.ViewEventMeta
import com.datadog.android.api.InternalLogger
import com.datadog.android.event.EventMapper
import com.datadog.android.rum.RumSessionType
import com.datadog.android.rum.model.ViewEvent
import rum.RumInternalManager
import rum.SessionTypeMapping
import java.util.UUID
import kotlin.random.Random

class RumFeature(private val core: i4.b_2.Core, val configuration: Configuration) : com.datadog.android.api.feature.d_2 {
    class Configuration(@JvmField val sessionSampleRate: Float) {
        override fun toString() = "sessionSampleRate=$sessionSampleRate"

        companion object {
            @JvmStatic
            fun a(base: Configuration, sessionSampleRate: Float, a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, mask: Int) =
                Configuration(if (mask and 2 == 0) sessionSampleRate else base.sessionSampleRate)
        }
    }

    val anonymousIdentifierManager = RumInternalManager(com.datadog.android.api.storage.datastore.a_2(), core)

    private val keepAll = object : EventMapper<Any> {
        override fun map(event: Any): Any = event
    }

    val eventMapper = RumEventMapper(keepAll, keepAll, keepAll, keepAll, keepAll, keepAll, keepAll, core.internalLogger)

    val sessionId: String = UUID.randomUUID().toString()

    val sessionType = RumSessionType.USER

    val tracked = Random.nextFloat() * 100f < configuration.sessionSampleRate

    private var viewVersion = 0L

    fun start(context: Context) {
        val type = when (SessionTypeMapping.`$SwitchMap$com$datadog$android$rum$RumSessionType`[sessionType.ordinal]) {
            1 -> "synthetics"
            2 -> "user"
            else -> throw NoWhenBranchMatchedException()
        }
        if (!tracked) {
            core.internalLogger.log(
                InternalLogger.Level.INFO,
                InternalLogger.Target.USER,
                { "RUM session $sessionId ($type) is not tracked: session sample rate ${configuration.sessionSampleRate}" },
            )
            return
        }
        core.internalLogger.log(InternalLogger.Level.INFO, InternalLogger.Target.USER, { "RUM session $sessionId ($type) started" })
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                val view = ViewEvent(ViewEvent.View(UUID.randomUUID().toString(), activity.javaClass.name), ++viewVersion)
                write(view, ViewEventMeta(view.j.id, view.documentVersion, null))
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun write(event: Any, meta: ViewEventMeta?) {
        core.persistenceExecutor.execute {
            val kept = eventMapper.map(event) ?: return@execute
            core.write("rum", "session=$sessionId $kept" + (meta?.let { " meta=${it.a()}" } ?: ""))
        }
    }

    override fun toString() = "rum"
}
