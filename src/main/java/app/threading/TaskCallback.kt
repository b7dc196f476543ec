/*
 * Packs many unrelated one-argument callbacks into one Function1. The constructor stores a target
 * object and a kind code. invoke switches on the code, casts target and its argument to the types
 * that case expects, and then either performs a side effect and returns Unit or returns a computed
 * value. An argument of the wrong type for the chosen kind fails with ClassCastException, and any
 * kind outside 0 to 28 falls to the else branch.
 */
package app.threading

import android.app.Activity

import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.v_2

import callbacks.DataCallback

import classids.ClassIdResolver

import com.google.common.util.concurrent.ListenableFuture

import curtains.internal.RootViewsSpy

import descriptorutils.DescriptorNames

import enhancement.SignatureEnhancer
import enhancement.TypeWithQualifiers

import entries.Entry

import factories.AttributesFactory

import holders.EntryHolder

import io.ktor.client.HttpClient
import io.ktor.util.AttributeKey

import java.io.File
import java.io.FileFilter
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.AbstractCollection
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

import javareflect.ReflectClass
import javareflect.ReflectClassifierType
import javareflect.ReflectMethod
import javareflect.ReflectValueParameter

import javascope.ClassMemberIndex
import javascope.LazyJavaClass
import javascope.LazyMemberScope

import jobs.CancellableJob
import jobs.CompletableTask

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.a_2
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry

import mapping.ClassMappings

import members.CallableMember
import members.MemberKind
import members.TypeParameterElement

import plugins.ClientLogging
import plugins.ClientPlugin
import plugins.PluginKeys

import publickey.PublicKeyErrorTask

import signin.CredentialErrorTask
import signin.SignInErrorTask

import signinintent.SignInIntentErrorTask

import sources.CachedData
import sources.DataSource

import storage.CachingStore
import storage.FinalState
import storage.StoreConnection

import typemarkers.TypeArgumentRef

import typing.RawFlexibleType
import typing.TypeResolver
import typing.TypeSettings

import upload.UploadScheduler

/**
 * target is cast inside invoke according to kind, so the object given here must have the type that
 * kind's branch expects.
 */
class TaskCallback(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Binds the map to kind 12, which hands it to a DataCallback with source REMOTE.
     */
    constructor(map: Map<*, *>, extra: Long) : this(map, kind = 12)

    /**
     * Binds a possibly null class descriptor to kind 26.
     */
    constructor(
        descriptor: ClassDescriptor?,
        resolver: TypeResolver,
        type: SimpleType,
        settings: TypeSettings
    ) : this(descriptor, 26)

    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> return ItemProcessor.process((target as ItemProcessor), p)
            1 -> {
                (target as EntryHolder).entry = p as Entry
                return Unit
            }
            // Ignores p and returns the registry's next id. getAndIncrement returns the old value,
            // so a counter at 3 yields 3 and then holds 4.
            2 -> return (target as TypeRegistry<*, *>).idCounter.getAndIncrement()
            // Kinds 3 to 6 and 17 share one pattern: the credential error in p is wrapped in a
            // task bound to the controller, and that task is handed to the executor the controller
            // supplies.
            3 -> {
                val error = p as GetCredentialException
                val controller = target as CredentialProviderBeginSignInController
                val executor: Executor = controller.g()
                executor.execute(SignInErrorTask(controller, error, 0))
                return Unit
            }
            4 -> {
                val error = p as CreateCredentialException
                val controller = target as CredentialProviderCreatePasswordController
                // A null executor throws UninitializedPropertyAccessException with the lateinit
                // message, so this callback must not run before the controller's executor is set;
                // kind 5 applies the same check.
                val executor: Executor = controller.e
                    ?: throw UninitializedPropertyAccessException("lateinit property executor has not been initialized")
                executor.execute(CredentialErrorTask(1, controller, error))
                return Unit
            }
            5 -> {
                val error = p as CreateCredentialException
                val controller = target as CredentialProviderCreatePublicKeyCredentialController
                val executor: Executor = controller.e
                    ?: throw UninitializedPropertyAccessException("lateinit property executor has not been initialized")
                executor.execute(PublicKeyErrorTask(controller, error, 0))
                return Unit
            }
            6 -> {
                val error = p as GetCredentialException
                val controller = target as CredentialProviderGetSignInIntentController
                val executor: Executor = controller.h()
                executor.execute(SignInIntentErrorTask(controller, error, 0))
                return Unit
            }
            // Installs one client plugin. It looks up the plugin's configuration block by its key,
            // prepares the plugin with it, and installs the prepared value into the client. Only
            // after that does it pass the key and prepared value to the installed-plugins object.
            7 -> {
                val scope = p as HttpClient
                val installedKey: AttributeKey<*> = PluginKeys.installedPlugins
                val plugins = scope.i.a(installedKey, AttributesFactory.instance) as io.ktor.util.k_2
                val configurations = scope.k.b
                val plugin = target as ClientPlugin<Any, Any>
                // !! throws NullPointerException when no configuration is registered for this
                // plugin key, and this happens before anything is installed.
                val configure = configurations.get(plugin.getKey())!!
                val prepared = plugin.prepare(configure as Function1<Any, Unit>)
                plugin.install(prepared, scope)
                plugins.e(plugin.getKey(), prepared)
                return Unit
            }
            8 -> {
                (target as io.ktor.client.engine.okhttp.i).close()
                return Unit
            }
            // A true p means the transfer started and emits "#!upload"; false emits
            // "#!maxRetryAttemptReached" on the scheduler's events.
            9 -> {
                val isTransferStarted = p as Boolean
                val scheduler = target as UploadScheduler
                val cause = if (isTransferStarted) {
                    "#!upload"
                } else {
                    "#!maxRetryAttemptReached"
                }
                scheduler.events.emit(cause)
                return Unit
            }
            // Completion handler. A non-null cause is first stored in the cache as a FinalState.
            // The connection is closed only if its lazy value was already created, so no
            // connection is opened just to be closed.
            10 -> {
                val cause = p as Throwable?
                val store = target as CachingStore
                if (cause != null) {
                    store.cache.update(FinalState(cause))
                }
                if (store.connection.isInitialized()) {
                    val e = store.connection.getValue() as StoreConnection
                    e.close()
                }
                return Unit
            }
            // Kinds 11 and 12 deliver data to the DataCallback in p: kind 11 sends the cached
            // value with source CACHE, and kind 12 sends the bound map with source REMOTE.
            11 -> {
                (p as DataCallback).onData((target as CachedData).data, DataSource.CACHE)
                return Unit
            }
            12 -> {
                (p as DataCallback).onData(target as Map<*, *>, DataSource.REMOTE)
                return Unit
            }
            // Returns true only for declarations whose containing class's fully qualified name is
            // a key of ClassMappings.mappedClasses; every other kind of member gives false.
            13 -> {
                val descr = p as CallableMember
                if (descr.getKind() == MemberKind.DECLARATION) {
                    val descriptor = descr.containingDeclaration() as ClassDescriptor
                    return ClassMappings.mappedClasses.containsKey(DescriptorNames.fqNameOf(descriptor))
                }
                return false
            }
            // Engine job completion handler. A failure cancels the parent task with a
            // CancellationException whose cause is the engine error. Normal completion completes
            // the parent, so the parent finishes whenever the engine job does.
            14 -> {
                val cause = p as Throwable?
                val parentJob = target as CompletableTask
                if (cause != null) {
                    ClientLogging.logger.trace("Cancelling request because engine Job failed with error: $cause")
                    val cancellationException = CancellationException("Engine failed")
                    cancellationException.initCause(cause)
                    parentJob.completeExceptionally(cancellationException)
                } else {
                    ClientLogging.logger.trace("Cancelling request because engine Job completed")
                    parentJob.complete()
                }
                return Unit
            }
            15 -> {
                (target as CancellableJob).cancel(null)
                return Unit
            }
            // Filter for reflected methods. It rejects synthetic methods and, on enum classes, the
            // implicit values() and valueOf(String); everything else passes. Example:
            // valueOf(String) on an enum gives false, while valueOf(int) gives true.
            16 -> {
                val method = p as Method
                val fqName = (target as ReflectClass).klass
                return if (method.isSynthetic) {
                    false
                } else if (fqName.isEnum && (
                        method.name == "values" && method.parameterTypes.size == 0 ||
                            method.name == "valueOf" &&
                            Arrays.equals(
                                method.parameterTypes,
                                arrayOf<Class<*>>(String::class.java)
                            )
                        )
                ) {
                    false
                } else {
                    true
                }
            }
            17 -> {
                val error = p as GetCredentialException
                val controller = target as
                    androidx.credentials.playservices.controllers.GetRestoreCredential.d_2
                val executor: Executor = controller.f()
                executor.execute(
                    androidx.credentials.playservices.controllers.GetRestoreCredential.b_2(controller, error, 0)
                )
                return Unit
            }
            // Returns true only when name is absent from the combined list built from owner.d, the
            // ids gathered from every value of the lazy map in h_2, and the lazy list in k.
            // Reading either lazy value forces it to be created.
            18 -> {
                val name = p as String
                val owner = target as v_2
                val fixedDestinations = owner.d
                val paneDestinations =
                    ((owner.h_2 as Lazy<*>).value as Map<*, *>).values as Iterable<androidx.navigation.s_2>
                val paneDestinationIds: MutableList<String> = mutableListOf()
                for (dest in paneDestinations) {
                    paneDestinationIds.addAll(dest.b)
                }
                val allDestinations = (fixedDestinations + paneDestinationIds +
                    ((owner.k as Lazy<*>).value as List<*>))
                return !allDestinations.contains(name)
            }
            19 -> {
                val entry = p as NavBackStackEntry
                return androidx.activity.f_2(1, target as FragmentNavigator, entry)
            }
            // cancel(false) cancels without interrupting a task that is already running.
            20 -> {
                (target as ListenableFuture<*>).cancel(false)
                return Unit
            }
            // Filter for reflected methods. The index's memberFilter must accept the method first.
            // After that, interface methods matching Object's toString(), hashCode() or
            // equals(Object) are dropped. Example: an interface's equals(Object) gives false,
            // while its equals(String), or a class's toString(), gives true.
            21 -> {
                val argFrames = p as ReflectMethod
                val index = target as ClassMemberIndex
                return if (!((index.memberFilter as Function1<Any?, Boolean>)
                        .invoke(argFrames)
                    )
                ) {
                    false
                } else {
                    val method = argFrames.member() as Method
                    val declaringClass = method.declaringClass
                    val isMethodOfAnyInterface = declaringClass.isInterface && when (argFrames.name().b()) {
                        "toString" -> (argFrames.valueParameters() as ArrayList<*>).isEmpty()
                        "hashCode" -> (argFrames.valueParameters() as ArrayList<*>).isEmpty()
                        "equals" -> {
                            // singleOrNull yields null when there are zero parameters or several,
                            // and the equals check then gives false.
                            val arrayReceiver = argFrames.valueParameters().singleOrNull() as ReflectValueParameter?
                            val argType = arrayReceiver?.type
                            (argType as? ReflectClassifierType)?.classifier?.let { bound ->
                                bound is ReflectClass &&
                                    bound.fqName().b() == "java.lang.Object"
                            } ?: false
                        }
                        else -> false
                    }
                    !isMethodOfAnyInterface
                }
            }
            // Builds a new member scope on every call and passes whether the class has an outer
            // class.
            22 -> {
                val owner = target as LazyJavaClass
                return LazyMemberScope(
                    owner.context,
                    owner,
                    owner.reflectClass,
                    owner.outer != null,
                    owner.mainScope
                )
            }
            // listFiles returns null when dir is not a directory or cannot be read, and that null
            // is returned unchanged.
            23 -> {
                val dir = p as File
                return dir.listFiles(target as FileFilter)
            }
            24 -> {
                val src = p as File
                // renameTo reports failure by returning false, not by throwing.
                return src.renameTo(target as File)
            }
            25 -> {
                val activityReference = p as WeakReference<Activity>
                return (
                    activityReference.get() == null ||
                        activityReference.get() == (target as Activity)
                    )
            }
            // When the descriptor is non-null and has a class id, that id is handed to the refiner
            // in p; every path returns null.
            26 -> {
                val ktr = p as KotlinTypeRefiner
                val cd = target as ClassDescriptor?
                if (cd != null) {
                    ClassIdResolver.classIdOf(cd)?.let(ktr::a)
                }
                return null
            }
            // Appends the added views from p to the collection held in b and returns that same
            // collection, not a copy.
            27 -> {
                val addedViews = p as ArrayList<*>
                val roots = ((target as RootViewsSpy).b as AbstractCollection<Any?>)
                roots.addAll(addedViews)
                return roots
            }
            // Splits one qualified type into one qualified type per argument. Each parameter
            // obtained from upper is paired with the matching type argument. Star projections get
            // a null type. Other arguments get their own type, plus a value computed from the
            // outer qualifiers and the argument's annotations.
            28 -> {
                val annotated = p as TypeWithQualifiers
                val enhancement = target as
                    kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.b_2
                val rawType = annotated.type
                // When skipRawArguments is set and the value derived from rawType is a
                // RawFlexibleType, the callback returns null before doing any other work.
                if ((enhancement as SignatureEnhancer).skipRawArguments) {
                    val at = if (rawType != null) a_2.f(rawType) else null
                    if (at is RawFlexibleType) {
                        return null
                    }
                }
                if (rawType == null) {
                    return null
                }
                val rt = a_2.g(rawType)
                val upper = (rt ?: (
                    a_2.f(rawType)
                        ?.let { a_2.J(it) }
                        ?: a_2.g(rawType)!!
                    ))
                val parameters = a_2.S(upper)?.parameters ?: return null
                // Only KotlinType values have arguments to read here, so any other type is
                // rejected with an IllegalArgumentException that names the value and its class.
                if (rawType !is KotlinType) {
                    throw IllegalArgumentException(
                        "ClassicTypeSystemContext couldn't handle: $rawType, ${rawType::class}"
                    )
                }
                val kPartTypeArguments = rawType.E()
                // zip stops at the shorter list, so extra parameters or arguments are dropped; for
                // example, three parameters and two arguments give two results.
                return parameters.zip(kPartTypeArguments)
                    .map { (param, arg) ->
                        val project = arg as TypeArgumentRef
                        val typeParameter = param as TypeParameterElement
                        val isStarProjection = a_2.G(project)
                        if (isStarProjection) {
                            TypeWithQualifiers(null, annotated.qualifiers, typeParameter)
                        } else {
                            val kPartType = a_2.n(project)
                            val context = enhancement.lazyContext.value as
                                kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2
                            val annotationsDeep = context.q.b(
                                annotated.qualifiers,
                                kPartType.annotations
                            )
                            TypeWithQualifiers(kPartType, annotationsDeep, typeParameter)
                        }
                    }
            }
            else -> {
                // Default for every other kind. It uses the index from the bound descriptor's n()
                // to pick a value parameter of the callable in p and returns that parameter's
                // type; an index out of range throws from get.
                val valueParameters =
                    (p as CallableMember).W()
                return (valueParameters.get(
                    (target as ValueParameterDescriptor).n()
                ) as ValueParameterDescriptor).type
            }
        }
    }
}
