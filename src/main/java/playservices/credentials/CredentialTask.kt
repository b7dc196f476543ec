/*
 * Runs one of several unrelated deferred actions chosen by an integer variant, exposed as a
 * no-argument function so it can be passed wherever a Function0 is expected. The three untyped
 * fields scope, channel and type carry each action's inputs, and each branch of invoke() casts
 * them to what it needs, so the constructor used and the variant must agree with those casts or
 * invoke() throws ClassCastException. Some branches post follow-up work to an Executor and return
 * Unit, while others compute a value: a Java generic supertype, a lazily stored field value, a log
 * message or a parsed message.
 */
package playservices.credentials

import android.util.Log
import androidx.credentials.exceptions.GetCredentialException
import app.melvetor.FieldValueComputation
import app.melvetor.LazyClassMemberScope
import app.rtsp.RtspResponseHandler
import com.datadog.android.api.InternalLogger
import com.datadog.android.rum.model.ViewEvent
import deserialization.DeserializationScope
import descriptors.JavaPropertyDescriptor
import errors.NotImplementedException
import java.io.ByteArrayInputStream
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReadWriteLock
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.storage.i
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import protobuf.MessageParser
import reflection.ReflectedClass
import reflection.ReflectionClasses
import sdkcore.ConfigAccessHolder
import sdkcore.FeatureContextUpdate
import sdkcore.LockFailureMessage
import sdkcore.StartupTimeProvider
import structure.FieldElement

class CredentialTask : Function0<Any?> {

    // Selects which of the merged task bodies invoke() runs
    val variant: Int
    val type: Any?
    val scope: Any?
    val channel: Any?

    constructor(exception: Exception, executor: Executor, callback: androidx.credentials.e) {
        variant = 1
        type = exception
        scope = executor
        channel = callback
    }

    /**
     * The caller picks the variant here and must supply values whose runtime types match that
     * branch's casts.
     */
    constructor(scope: Any?, channel: Any?, type: Any?, variant: Int) {
        this.variant = variant
        this.scope = scope
        this.channel = channel
        this.type = type
    }

    /**
     * Fixes variant 7; the block stored in type is the update applied under the feature's write
     * lock.
     */
    constructor(service: StartupTimeProvider, name: String, block: Function1<*, *>) {
        variant = 7
        scope = service
        channel = name
        type = block
    }

    override fun invoke(): Any? {
        when (variant) {
            // Variants 0, 2 and 4 only hand channel and type to a task object run on the executor,
            // so the real work happens on the executor's thread, not the caller's.
            0 -> {
                (scope as Executor).execute(
                    RtspResponseHandler(
                        19, channel as androidx.credentials.e, type
                    )
                )
                return Unit
            }

            1 -> {
                val exception = type as Exception
                // Logs the failure on the calling thread, then passes the same exception on
                // through the executor.
                Log.w(
                    "PlayServicesImpl",
                    "During clear credential sign out failed with $exception"
                )
                (scope as Executor).execute(
                    RtspResponseHandler(
                        20, channel as androidx.credentials.e, exception
                    )
                )
                return Unit
            }

            2 -> {
                (scope as Executor).execute(
                    RtspResponseHandler(
                        25, channel as androidx.credentials.e, type
                    )
                )
                return Unit
            }

            // Finds the Java Type for a Kotlin supertype of the class in type, keeping its generic
            // arguments; for a class extending Base<String>, where the descriptor maps to Base,
            // the superclass check matches and Base<String> is returned.
            3 -> {
                val descriptor = (scope as KotlinType).V().a()
                if (descriptor !is ClassDescriptor) {
                    throw NotImplementedException(
                        "Supertype not a class: $descriptor",
                        1
                    )
                }
                val superClass = ReflectionClasses.toJavaClass(descriptor)
                if (superClass == null) {
                    throw NotImplementedException(
                        "Unsupported superclass of $channel: $descriptor",
                        1
                    )
                }
                val jClass = (type as ReflectedClass).jClass
                return if (jClass.superclass == superClass) {
                    jClass.genericSuperclass
                } else {
                    // Java reflection lists raw and generic interfaces in the same declaration
                    // order, so the index found among the raw interfaces selects the matching
                    // parameterized one.
                    val index = jClass.interfaces.indexOf(superClass)
                    if (index < 0) {
                        throw NotImplementedException(
                            "No superclass of $channel in Java reflection for $descriptor",
                            1
                        )
                    }
                    jClass.genericInterfaces[index]
                }
            }

            4 -> {
                (scope as Executor).execute(
                    androidx.camera.video.J(
                        3, channel as androidx.credentials.e, type as GetCredentialException
                    )
                )
                return Unit
            }

            5 -> {
                val memberScope = scope as LazyClassMemberScope
                val storageManager =
                    (memberScope.resolverContext.resolverComponents as kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2).a
                val computation = FieldValueComputation(
                    memberScope,
                    channel as FieldElement,
                    type as JavaPropertyDescriptor
                )
                // The field's value is not computed here; the storage manager and the new
                // computation are passed to i, whose result is returned as is.
                return i(storageManager, computation)
            }

            6 -> {
                val viewUrl = (type as ViewEvent).j.c
                // Only these two exact paths are recognised; any other URL, such as an ordinary
                // screen, is reported as Custom.
                val viewKind = if (viewUrl == "com/datadog/application-launch/view") {
                    "AppLaunch"
                } else if (viewUrl == "com/datadog/background/view") {
                    "Background"
                } else {
                    "Custom"
                }
                // channel is printed as the UUID and may be null, in which case the message reads
                // "null".
                return "Failed to track $viewKind view in session with different UUID ${channel as String?}"
            }

            7 -> {
                val core = scope as StartupTimeProvider
                val featureName = channel as String
                // An unknown feature name is ignored and the update is silently skipped.
                val feature = core.features.get(featureName) as ConfigAccessHolder?
                if (feature != null) {
                    val lock = (feature.featureContextLock as ReadWriteLock).writeLock()
                    val update = FeatureContextUpdate(feature, type as Function1<*, *>, core, featureName)
                    val locked = try {
                        // Waits at most one second for the write lock, so a lock held elsewhere
                        // cannot block this thread indefinitely.
                        lock.tryLock(1L, TimeUnit.SECONDS)
                    } catch (e: InterruptedException) {
                        core.internalLogger.log(
                            InternalLogger.Level.ERROR,
                            listOf(InternalLogger.Target.USER, InternalLogger.Target.TELEMETRY),
                            LockFailureMessage(lock, 1),
                            e
                        )
                        // On interruption the update is skipped and the error is logged together
                        // with the exception.
                        return Unit
                    }
                    if (!locked) {
                        // Timed out: the update is dropped and only the lock failure is logged.
                        core.internalLogger.log(
                            InternalLogger.Level.ERROR,
                            listOf(InternalLogger.Target.USER, InternalLogger.Target.TELEMETRY),
                            LockFailureMessage(lock)
                        )
                    } else {
                        try {
                            update.invoke()
                        } finally {
                            // Unlocking in finally releases the lock even if the update throws, so
                            // later writers are not locked out.
                            lock.unlock()
                        }
                    }
                }
                return Unit
            }

            else -> {
                // Pulls the registry from the deserialization components and parses the stream in
                // channel with it.
                val registry =
                    ((type as DeserializationScope).deserializationContext.deserializationComponents as kotlin.reflect.jvm.internal.impl.serialization.deserialization.m_2).p
                return (scope as MessageParser).parse(channel as ByteArrayInputStream, registry)
            }
        }
    }
}
