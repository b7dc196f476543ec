/*
 * Packs many unrelated zero-argument callbacks into one Function0. The constructor stores a target
 * object and an integer kind, and each invoke switches on kind, casts target to the type that
 * branch expects and returns that branch's result. The branches build log messages, estimate the
 * process start time, queue runnables on credential controllers' executors, create reflection and
 * annotation-mapping wrappers, resolve storage and file locations, and pack a version into a
 * BigInteger. Nothing is cached, so the kind fixed at construction decides the work done on every
 * call.
 */
package app.threading

import android.os.Process
import android.os.SystemClock
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.window.core.Version
import builtins.BuiltInsPackageFragment
import builtins.BuiltinsSettings
import builtins.JvmBuiltinsHolder
import callbacks.CallbackRunnable
import com.amplitude.android.internal.locators.ComposeViewTargetLocator
import com.amplitude.common.android.a_2
import com.amplitude.common.android.b_2
import com.datadog.android.core.InternalSdkCore
import com.datadog.android.core.internal.system.BuildSdkVersionProvider
import constants.EnumConstant
import context.ContextUtils
import CoroutineTypes.ExceptionHandlerKey
import CoroutineTypes.NamedContextElement
import CoroutineTypes.ParentJob
import app.credentials.bridge.SwitchableTask
import features.SdkFeature
import http.HttpEngine
import java.io.File
import java.math.BigInteger
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.j_2
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.k_2
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlinx.coroutines.DisposableHandle
import mapping.ArgumentNames
import mapping.RetentionDescriptor
import mapping.TargetDescriptor
import mapping.TargetMapper
import ndk.NdkCrashHandler
import persistence.FeatureFileStore
import reflection.ClassAvailability
import runtime.CallerFactory
import runtime.ClassOwner
import runtime.ClassOwnerData
import runtime.JavaClassScope
import runtime.PackageOwner
import runtime.PackageOwnerData
import runtime.PropertyGetter
import runtime.PropertyOwner
import runtime.PropertyOwnerData
import runtime.PropertySetter
import runtime.RuntimeType
import runtime.RuntimeTypeParameter
import runtime.RuntimeWrappers
import startup.StartupTimeTracker
import storage.StorageHost
import structure.ArrayValueArgument
import structure.EnumValueArgument
import tasks.DispatchRunnable
import app.util.AmplitudeTrackerSetup
import unnamed.ExceptionHandler
import unnamed.NodeBounds

/**
 * Function0 whose behaviour on [invoke] is selected by [kind], applied to [target].
 */
internal class DispatchFunction0(private val target: Any?, private val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Every call recomputes its result. A target whose type does not match the branch for kind
     * fails with ClassCastException, and any kind outside 0 to 28 reaches the final branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Log message text is only assembled when invoke runs, not when the Function0 is
            // created.
            0 -> "BackPressuredBlockingQueue reached capacity:" + (target as BackPressureBlockingQueue<*>).capacity
            1 -> "Dropped scheduled item in LoggingScheduledThreadPoolExecutor queue: " + (target as Runnable)
            2 -> {
                // Process start time is available from API 24, otherwise fall back to the recorded startup time
                if ((target as BuildSdkVersionProvider).a() >= 24) {
                    // This is the time since process start in milliseconds. For example,
                    // elapsedRealtime 10,000 and start 9,000 give 1,000 ms, so 1,000,000,000 ns is
                    // subtracted from the current nanoTime to place the start on the nanoTime
                    // clock.
                    val elapsedSinceStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
                    System.nanoTime() - TimeUnit.MILLISECONDS.toNanos(elapsedSinceStart)
                } else {
                    StartupTimeTracker.startupTimeNs
                }
            }
            3 -> NodeBounds((target as ComposeViewTargetLocator).a)
            4 -> {
                val controller = target as CredentialProviderBeginSignInController
                // Branches 4, 5, 6 and 8 only queue a runnable on the controller's executor and
                // return Unit at once; the runnable runs later on that executor.
                controller.g().execute(DispatchRunnable(controller, 8))
                Unit
            }
            5 -> {
                val controller = target as CredentialProviderCreatePasswordController
                controller.e.execute(DispatchRunnable(controller, 10))
                Unit
            }
            6 -> {
                val controller = target as CredentialProviderCreatePublicKeyCredentialController
                controller.e.execute(CallbackRunnable(controller, 1))
                Unit
            }
            // The answer depends on which classes the loader from the setup's source can see.
            7 -> ClassAvailability.isAvailable(
                "androidx.fragment.app.FragmentActivity",
                (target as AmplitudeTrackerSetup).source.loader()
            )
            8 -> {
                val controller = target as CredentialProviderGetSignInIntentController
                controller.h().execute(DispatchRunnable(controller, 12))
                Unit
            }
            9 -> a_2(target as b_2)
            10 -> RuntimeWrappers.wrap((target as JavaClassScope).source())
            11 -> ClassOwnerData(target as ClassOwner)
            12 -> PackageOwnerData(target as PackageOwner)
            13 -> PropertyOwnerData(target as PropertyOwner)
            14 -> CallerFactory.create(target as PropertyGetter, true)
            15 -> CallerFactory.create(target as PropertySetter, false)
            // Each upper bound becomes a RuntimeType with a null second argument, in the order of
            // the list. No bounds give an empty list.
            16 -> (target as RuntimeTypeParameter).descriptor.upperBounds.map { type -> RuntimeType(type, null) }
            17 -> {
                val host = target as StorageHost
                val storage = host.storage
                val amplitude = host.amplitude
                // The storage call's result is returned as is, with the host itself passed as its
                // first argument.
                storage.g(host, amplitude.a, host.storageKey, amplitude.f)
            }
            18 -> FeatureFileStore((target as SdkFeature).core.rootDir())
            19 -> {
                (target as DisposableHandle).dispose()
                Unit
            }
            // The context is composed left to right: a ParentJob built with null, a handler under
            // ExceptionHandlerKey, the engine's dispatcher and finally the name element.
            20 -> ContextUtils.combine(ParentJob(null), ExceptionHandler(ExceptionHandlerKey, 3))
                .plus((target as HttpEngine).dispatcher)
                .plus(NamedContextElement("ktor-okhttp-context"))
            21 -> {
                val holder = target as JvmBuiltinsHolder

                // The computation is single-use. After a successful run it is set to null, so a
                // second invoke on the same holder finds null and throws this AssertionError.
                val settingsComputation = holder.settingsComputation
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")

                val settings = settingsComputation.invoke() as BuiltinsSettings

                holder.settingsComputation = null
                settings
            }
            22 -> (target as BuiltInsPackageFragment).owner.provider.compute()
            23 -> {
                val scopesHolderForClass = target as ScopesHolderForClass<*>

                scopesHolderForClass.b.invoke(scopesHolderForClass.c) as MemberScope
            }
            24 -> "Unable to clear the NDK crash report file: " + (target as NdkCrashHandler).crashReportFile.absolutePath
            25 -> {
                val file = (target as SwitchableTask<*>).invoke() as File

                // File.extension is the text after the last dot, so settings.preferences_pb
                // passes, while settings.pb or a name with no dot throws.
                if (file.extension != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                    )
                }
                file.absoluteFile
            }
            26 -> {
                val v = target as Version

                // Packs fields a, b and c as a·2^64 + b·2^32 + c; for example, 1, 2 and 3 give
                // 18446744082299486211. The fields only stay apart while b and c are non-negative
                // and below 2^32, because toLong keeps the sign.
                BigInteger.valueOf((v.a).toLong()).shiftLeft(32).or(BigInteger.valueOf(v.b.toLong())).shiftLeft(32).or(
                    BigInteger.valueOf(v.c.toLong())
                )
            }
            // Locale.US keeps the formatted text independent of the device locale.
            27 -> String.format(
                Locale.US,
                "No RumMonitor for the SDK instance with name %s found, returning no-op implementation.",
                (target as InternalSdkCore).name
            )
            28 -> {
                val argument = (target as RetentionDescriptor).argument
                val enumArgument = argument as? EnumValueArgument
                val retention = if (enumArgument != null) {
                    // Only an enum argument is looked up, by its entry name, in retentionNames.
                    // Any other argument or an unknown name ends in an empty map.
                    TargetMapper.retentionNames[Name.identifier(enumArgument.entry.name).b()] as k_2?
                } else {
                    null
                }
                val constant = if (retention != null) {
                    EnumConstant(ClassId.topLevel(j_2.v), Name.identifier(retention.name))
                } else {
                    null
                }
                if (constant != null) mapOf(ArgumentNames.retention to constant) else emptyMap()
            }
            else -> {
                val argument = (target as TargetDescriptor).argument
                val targets = if (argument is ArrayValueArgument) {
                    // Array arguments are mapped element by element, and a single enum argument is
                    // first passed through L. Other arguments, or a null mapping result, give an
                    // empty map.
                    TargetMapper.mapTargets(argument.elements())
                } else if (argument is EnumValueArgument) {
                    TargetMapper.mapTargets(com.datadog.android.log.internal.logger.b_2.L(argument))
                } else {
                    null
                }
                if (targets != null) mapOf(ArgumentNames.targets to targets) else emptyMap()
            }
        }
    }
}
