/*
 * Runs one of 29 numbered branches, or a fallback, chosen by the integer tag fixed at
 * construction; each branch casts obj and arg to the types it expects. Tags 0–11, 20 and 21 wrap
 * arg and a credential controller in a runnable and pass it to an execute call reached from that
 * controller. Other branches resolve Kotlin reflection descriptors, format annotation and
 * diagnostic text, build a preferences file path, pass navigation entries to a state object, or
 * check method signatures reflectively. Tags outside 0–28 start a coroutine task. The result of
 * the chosen branch is returned cast to T.
 */
package app.credentials.bridge

import android.content.Context
import android.util.Log
import androidx.camera.video.J
import androidx.credentials.CreatePasswordResponse
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.o_2
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.l_2
import androidx.window.layout.adapter.WindowBackend
import annotations.AnnotationLambdas
import builtins.BuiltInClassFactory
import builtins.BuiltInsSettings
import builtins.ClassMemberScope
import builtins.PlatformBuiltIns
import content.BodySource
import createcredential.CreateExceptionRunnable
import datastore.DataStoreSpec
import failures.ReflectionError
import app.rtsp.RtspResponseHandler
import javaclasses.LoadedJavaClass
import javaclasses.PackageFragment
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.w_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlinx.coroutines.flow.H0_2
import lambdas.BoundLambda
import layoutlisteners.LayoutChangeListener
import lookup.MissingClasses
import model.ClassLookup
import model.TypeKind
import names.NamedType
import reflection.ReflectFunction
import reflection.ReflectLambdas
import reflection.SignatureMapper
import resolvecontext.ResolverContext
import scopes.DetachedScope
import signinintent.GetExceptionRunnable
import tasks.TaskLauncher
import throwables.ThrowableFormat
import windowlayout.BackendHolder

/**
 * Runs one of several small tasks, picked by [classId], on [obj] and [arg].
 */
class SwitchableTask<T>(
    val classId: Int, val obj: Any?, val arg: Any?
) : () -> T {

    /**
     * Always uses tag 22, storing the navigation state as obj and the fragment as arg.
     */
    constructor(fragment: Fragment, entry: NavBackStackEntry, state: l_2) : this(22, state, fragment)

    /**
     * Nothing ties classId to the types of obj and arg, so a mismatched pair fails with
     * ClassCastException when invoked. The final cast to T is unchecked, so a wrong T only fails
     * where the caller uses the result.
     */
    override fun invoke(): T {
        return when (classId) {
            // Tags 0–3 differ only in the runnable built around arg, which depends on whether arg
            // is a response, a w_2 or an exception. Each runnable goes to execute on the object
            // g() returns.
            0 -> (obj as CredentialProviderBeginSignInController).g().execute(
                RtspResponseHandler(28, obj, arg as GetCredentialResponse)
            )

            1 -> (obj as CredentialProviderBeginSignInController).g().execute(
                RtspResponseHandler(29, obj, arg as w_2)
            )

            2 -> (obj as CredentialProviderBeginSignInController).g()
                .execute(SignInExceptionRunnable(obj, arg as GetCredentialException, 1))

            3 -> (obj as CredentialProviderBeginSignInController).g()
                .execute(TaggedRunnable(0, obj, arg as androidx.credentials.exceptions.n_2))

            // Tags 4–6 use the executor property of the create-password or create-public-key
            // controller instead of a method call.
            4 -> (obj as CredentialProviderCreatePasswordController).executor
                .execute(TaggedRunnable(2, obj, arg as CreatePasswordResponse))

            5 -> (obj as CredentialProviderCreatePublicKeyCredentialController).executor
                .execute(CreateExceptionRunnable(obj, arg as CreateCredentialException, 1))

            6 -> (obj as CredentialProviderCreatePublicKeyCredentialController).executor
                .execute(TaggedRunnable(5, obj, arg as CreatePublicKeyCredentialResponse))

            // Tags 7–11 repeat the tag 0–3 pattern for the sign-in-intent controller, reaching
            // execute through h().
            7 -> (obj as CredentialProviderGetSignInIntentController).h().execute(
                TaggedRunnable(10, obj, arg as GetCredentialResponse)
            )

            8 -> (obj as CredentialProviderGetSignInIntentController).h()
                .execute(TaggedRunnable(11, obj, arg as w_2))

            9 -> (obj as CredentialProviderGetSignInIntentController).h()
                .execute(GetExceptionRunnable(obj, arg as GetCredentialException, 1))

            10 -> (obj as CredentialProviderGetSignInIntentController).h()
                .execute(TaggedRunnable(12, obj, arg as androidx.credentials.exceptions.n_2))

            11 -> (obj as CredentialProviderGetSignInIntentController).h()
                .execute(TaggedRunnable(13, obj, arg as o_2))

            // Finds the one member of the container whose mapped JVM signature text equals the
            // function's signature.
            12 -> {
                val function = obj as ReflectFunction
                val container = function.container
                val name = arg as String
                val signature = function.signature
                // The name "<init>" selects constructors; any other name selects functions with
                // that identifier.
                val members = if (name == "<init>") container.constructors().toList() else container.functions(Name.identifier(name))
                val matching = members.filter { descriptor -> SignatureMapper.map(descriptor).asText() == signature }
                // No match and several matches both throw. The message lists every candidate one
                // per line, or says "no members found" when the container has none by that name.
                if (matching.size != 1) {
                    val allMembers = members.joinToString("\n", transform = ReflectLambdas.describeMember)
                    throw ReflectionError(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            (if (allMembers.isEmpty()) " no members found" else "\n" + allMembers),
                        1
                    )
                }
                // Exactly one element remains here, so single returns it.
                matching.single()
            }

            // For an annotation class a.B with two map entries, this yields "@a.B(x, y)", where x
            // and y are each entry formatted by formatEntry; an empty map yields "@a.B()".
            13 -> StringBuilder().apply {
                append('@')
                append((obj as Class<*>).canonicalName)
                (arg as Map<*, *>).entries.joinTo(this, ", ", "(", ")", transform = AnnotationLambdas.formatEntry)
            }.toString()

            // Builds an abstract interface descriptor named CLONEABLE_NAME inside the container
            // computed from the factory's module, using arg as the storage manager.
            14 -> {
                val factory = obj as BuiltInClassFactory
                val module = factory.module
                val container = factory.computeContainer(module)
                val storageManager = arg as kotlin.reflect.jvm.internal.impl.storage.n_2
                val classDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.impl.n_2(
                    container,
                    BuiltInClassFactory.CLONEABLE_NAME,
                    Modality.ABSTRACT,
                    TypeKind.INTERFACE,
                    com.datadog.android.log.internal.logger.b_2.L(module.d.e()),
                    storageManager
                )
                // A member scope is built over the new descriptor and handed back to it through E
                // before the descriptor is returned.
                classDescriptor.E(ClassMemberScope(storageManager, classDescriptor), emptySet(), null)
                classDescriptor
            }

            // Builds settings from the built-ins module and the storage manager in arg. The lambda
            // passed with tag 21 is bound to the same PlatformBuiltIns.
            15 -> {
                val builtIns = obj as PlatformBuiltIns
                val builtInsModule = builtIns.builtInsModule
                BuiltInsSettings(builtInsModule, arg as kotlin.reflect.jvm.internal.impl.storage.n_2, BoundLambda(builtIns, 21))
            }

            // Looks up CLONEABLE_CLASS_ID from the settings' module, giving MissingClasses the
            // storage manager in arg and the same module.
            16 -> {
                val settings = obj as BuiltInsSettings
                val ownModule = settings.moduleHolder().module
                val cloneableClassId = BuiltInClassFactory.CLONEABLE_CLASS_ID
                val lookupModule = settings.moduleHolder().module
                ClassLookup.find(
                    ownModule,
                    cloneableClassId,
                    MissingClasses(arg as kotlin.reflect.jvm.internal.impl.storage.n_2, lookupModule)
                ).m()
            }

            // Copies all 22 component values into a new container and wraps it in a new
            // ResolverContext with the original resolver and lazy value. The result is a
            // LoadedJavaClass with the same declaration and source but with arg as its descriptor.
            17 -> {
                val javaClass = obj as LoadedJavaClass
                val context = javaClass.context
                val components = context.components as kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2
                val copiedComponents = kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2(
                    components.a, components.b, components.c, components.d, components.e, components.f,
                    components.h_2, components.i, components.j, components.k, components.l, components.m,
                    components.n, components.o, components.p, components.q, components.r, components.s,
                    components.t, components.u, components.v, components.w
                )
                val copiedContext = ResolverContext(
                    copiedComponents,
                    context.resolver as kotlin.reflect.jvm.internal.impl.load.java.lazy.e,
                    context.lazyValue as Lazy<*>
                )
                LoadedJavaClass(copiedContext, javaClass.containingDeclaration, javaClass.classSource, arg as ClassDescriptor)
            }

            // Resolves against the application context's filesDir: a spec named "settings" gives
            // <filesDir>/datastore/settings.preferences_pb.
            18 -> File((obj as Context).applicationContext.filesDir, "datastore" + "/" + "${(arg as DataStoreSpec).name}.preferences_pb")
            19 -> ((obj as ResolverContext).components as kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2).o.d
                .i((arg as NamedType).fqName).m()
            // Tags 20 and 21 post a response or an exception through the restore-credential
            // controller's f().
            20 -> (obj as androidx.credentials.playservices.controllers.GetRestoreCredential.d_2).f()
                .execute(J(2, obj, arg as GetCredentialResponse))
            21 -> (obj as androidx.credentials.playservices.controllers.GetRestoreCredential.d_2).f()
                .execute(androidx.credentials.playservices.controllers.GetRestoreCredential.b_2(obj, arg as GetCredentialException, 1))
            // Passes each back-stack entry held by the state to state.a in order. When
            // FragmentManager.K(2) is true, each entry first gets a verbose log that names the
            // fragment in arg. The branch returns Unit.
            22 -> {
                val state = obj as l_2
                for (entry in (state.f.a as H0_2).value as Iterable<NavBackStackEntry>) {
                    if (FragmentManager.K(2)) {
                        Log.v("FragmentNavigator", "Marking transition complete for entry " + entry + " due to fragment " + (arg as Fragment) + " viewmodel being cleared")
                    }
                    state.a(entry)
                }
                Unit
            }

            // True only when obj's class has a public no-argument getWindowAreaComponent returning
            // the exact class that arg's loader loads by that name. Per Java reflection, a missing
            // method or class throws instead of returning false.
            23 -> obj!!.javaClass.getMethod("getWindowAreaComponent").let { method ->
                Modifier.isPublic(method.modifiers) && method.returnType == (arg as androidx.window.area.b_2).a_4
                    .loadClass("androidx.window.extensions.area.WindowAreaComponent")
            }

            24 -> ((obj as BackendHolder).backend as WindowBackend).a(arg as LayoutChangeListener)
            // Passes the fully qualified name of arg's source to components.b.t and returns null.
            25 -> {
                val components = (obj as ResolverContext).components as kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2
                components.b.t((arg as PackageFragment).source.fqName)
                null
            }
            // With file path /f/a and folder path /g this reads "The file provided (/f/a) doesn't
            // belong to the current folder (/g)"; Locale.US keeps the formatting independent of
            // the device locale.
            26 -> String.format(
                Locale.US,
                "The file provided (%s) doesn't belong to the current folder (%s)",
                (obj as File).path,
                (arg as com.datadog.android.core.internal.persistence.file.batch.d_2).a.path
            )

            // After the first cast, arg is smart-cast to Method for later uses. The branch is true
            // when obj's class has a public method with arg's name and parameter types and the
            // same return type; getMethod throws if no such method exists.
            27 -> (obj as Class<*>).getMethod((arg as Method).name, *arg.parameterTypes).let { method ->
            Modifier.isPublic(method.modifiers) && method.returnType == arg.returnType
        }

            // drop(1) removes the first line of the trace text, so a three-line trace adds only
            // its last two lines below the message.
            28 -> String.format(
                Locale.US,
                "SDK instance with name %s is not found, returning no-op implementation. Please make sure to call Datadog.initialize([instanceName]) before getting the instance. SDK instance was requested from:\n%s",
                obj as String,
                ThrowableFormat.stackTraceText(arg as Throwable).lines().drop(1).joinToString("\n"),
            )

            else -> TaskLauncher.start(
                DetachedScope,
                obj as CoroutineContext,
                false,
                io.ktor.client.engine.okhttp.j_2(arg as BodySource, null)
            ).output
        } as T
    }
}
