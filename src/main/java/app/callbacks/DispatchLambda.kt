/*
 * Packs many unrelated one-argument callbacks into a single function class. Each instance stores
 * an integer case and two captured values, and invoke casts the argument and those values to the
 * types that case expects before running its branch. The branches cover wrapping a window
 * callback, chaining two functions, passing log and telemetry events to batch writers, signalling
 * a channel on a file-name match, failing queued messages on close, merging and matching headers,
 * supplying an anonymous id, mapping back-stack entries, and resolving members, nested classes and
 * enum entries for reflection. Instances share no state, and a wrong pairing of case and values
 * fails with a cast exception only when invoked.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.navigation.D_2
import androidx.navigation.M_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.l_2
import app.analytics2.AnalyticsTrackerHolder
import app.analytics2.ConnectorLookupProvider
import app.camera.dispatch.LazyClassContext
import app.camera.dispatch2.ListenerHolder
import app.channels.ChannelResults
import app.channels.MessageChannel
import app.channels.SendScope
import app.collection.CollectionUtils
import app.coroutines.ChannelUtils
import app.device.flow.LogTag
import app.frustration.FrustrationInteractionsDetector
import app.gestures.WindowTrackingCallbacks
import app.gestures.WindowTrackingCallbacksCompat
import app.io.StreamWriters
import app.lambdas.KeyedLambda
import app.livedata.ParcelException
import app.logs.LogsWriterHolder
import app.network.RequestContent
import app.reflection.deserialized.BinaryClassDescriptor
import app.reflection.deserialized.DeferredAnnotations
import app.reflection.descriptors.DescriptorHelpers
import app.reflection.flags.ClassOrigin
import app.reflection.index.EnumEntriesData
import app.reflection.nullability.NullabilityTypeHolder
import app.reflection.nullability.QualifierContext
import app.reflection.proto.EnumEntryMessage
import app.reflection.scopes.ClassMemberScope
import app.reflection.scopes.ClassRequest
import app.reflection.scopes.JavaAnnotationEntry
import app.reflection.scopes.JavaBackedClassDescriptor
import app.reflection.scopes.LookupFound
import app.reflection.scopes.LookupNotFound
import app.reflection.scopes.LookupSyntheticClass
import app.reflection.scopes.PackageMemberScope
import app.reflection.scopes.ScopeComputation
import app.reflection.sources.ReflectBinaryClass
import app.reflection.structure.JavaFieldElement
import app.reflection.structure.ReflectClassIds
import app.scan.support.OptionalModuleHelper
import app.support.ClassFinderHelpers
import app.support.QueueActor
import app.threading.TaskCallback
import app.util.AmplitudeTrackerSetup
import app.util.StringHelpers
import app.window.HeaderUtils
import com.amplitude.common.Logger
import com.datadog.android.core.InternalSdkCore
import com.datadog.android.log.model.LogEvent
import io.ktor.http.N_2
import io.ktor.http.f_2
import io.ktor.http.s_2
import io.ktor.http.t_2
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.impl.P_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.u_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

/**
 * One-argument function shared by many call sites; [caseId] selects the behaviour
 * and [state] / [context] hold the values captured for that behaviour.
 */
class DispatchLambda(
    val caseId: Int,
    val state: Any?,
    val context: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds case 7, keeping the data store as state and the core as context so that branch can
     * read both back when invoked.
     */
    constructor(
        manager: RumInternalManager,
        dataStore: com.datadog.android.api.storage.datastore.a_2,
        core: InternalSdkCore,
    ) : this(7, dataStore, core)

    /**
     * Builds case 20, keeping the type constructor as state and the argument list as context; 20
     * has no branch of its own, so it reaches the final else, as any number outside 0 to 19 would.
     */
    constructor(
        typeConstructor: TypeConstructor,
        arguments: List<*>,
        attributes: TypeAttributes,
        nullable: Boolean,
    ) : this(20, typeConstructor, arguments)

    /**
     * Returns Unit for side-effect cases, a Boolean for the predicate cases 6 and 14, a
     * descriptor, entry or list for the lookup cases 8 to 11 and 19 (null when nothing is found),
     * and null from the else branch. Casts are unchecked, so an argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val accepted = true
        // activity and result carry values out of the loops and nested branches below; result
        // stays null unless a branch assigns it, and that null is what the lookup cases return on
        // a miss.
        var activity: Activity? = null
        var result: Any? = null
        val unit = Unit
        val contextValue = context
        val stateValue = state
        when (caseId) {
            0 -> {
                // Wraps a window's callback at most once per window, and only while the manager is
                // started; the view argument and the screen name are handed to the wrapper.
                val view = p1 as View
                val manager = stateValue as ListenerHolder
                val started = manager.started
                val logger = manager.logger as Logger
                // A stopped manager only logs and records nothing in wrappedWindows, so a later
                // call can still wrap this window.
                if (!started) {
                    logger.debug("WindowCallbackManager stopped, skipping window wrap")
                } else {
                    val wrappedWindows = manager.wrappedWindows as MutableMap<Window, Window.Callback?>
                    val window = contextValue as Window
                    // Keys of wrappedWindows prevent double wrapping; each value is the callback
                    // that was installed before wrapping, which may be null.
                    if (!wrappedWindows.containsKey(window)) {
                        // Walk the wrapper chain until the hosting Activity is found.
                        var context: Context = window.getContext()
                        // The loop ends at the first Activity, or as soon as a context is not a
                        // ContextWrapper, leaving result null in that case.
                        while (context is ContextWrapper) {
                            if (context is Activity) {
                                activity = context
                                result = activity
                                break
                            }
                            context = context.getBaseContext()
                        }
                        if (result != null) {
                            // Windows whose Activity yields no screen name are not wrapped and
                            // fall through to the same log line as a missing Activity.
                            val screenName = AmplitudeTrackerSetup.getScreenName(activity!!)
                            if (screenName != null) {
                                val callback = window.getCallback()
                                // A null existing callback is replaced by a no-op delegate so the
                                // wrapper always has something to forward to, while the map still
                                // records the original null.
                                val delegate = callback ?: NoOpWindowCallback()
                                wrappedWindows.put(window, window.getCallback())
                                val detector = manager.frustrationDetector as FrustrationInteractionsDetector?
                                val lookupProvider = manager.lookupProvider as ConnectorLookupProvider?
                                val trackerHolder = manager.trackerHolder as AnalyticsTrackerHolder?
                                val wrapped: Window.Callback = if (detector != null) {
                                    // The locator list is produced fresh for each wrapper by
                                    // invoking the lazily held factory with the manager's logger.
                                    val list = (TransitionDefaults.locatorsFactory.value as Function1<Logger?, List<Function0<Unit?>>>).invoke(logger)
                                    // Only this branch reads the detector a second time from the
                                    // manager and passes it to the wrapper; the other branch
                                    // builds a wrapper without one.
                                    val currentDetector = manager.frustrationDetector as FrustrationInteractionsDetector?
                                    val currentLogger = manager.logger as Logger?
                                    WrapperWithDetector(delegate, view, screenName, trackerHolder, list, currentLogger, lookupProvider, currentDetector)
                                } else {
                                    val list = (TransitionDefaults.locatorsFactory.value as Function1<Logger?, List<Function0<Unit?>>>).invoke(logger)
                                    val currentLogger = manager.logger as Logger?
                                    WrapperWithoutDetector(delegate, view, screenName, trackerHolder, list, currentLogger, lookupProvider)
                                }
                                // The early return after installing the wrapper keeps the failure
                                // log below from running on success.
                                window.setCallback(wrapped)
                                logger.debug("Wrapped window callback for ".plus(screenName))
                                return unit
                            }
                        }
                        logger.debug("Unable to get Activity from window context, skipping window")
                        return unit
                    }
                }
                return unit
            }
            1 -> {
                // Runs the optional first function and then the required second one with the same
                // argument; a null first function is simply skipped.
                val function = stateValue as Function1<Any?, Any?>?
                if (function != null) {
                    function.invoke(p1)
                }
                (contextValue as Function1<Any?, Any?>).invoke(p1)
                return unit
            }
            2 -> {
                // Passes the batch argument, the captured log event and the DEFAULT type constant
                // to h on the holder's dataWriter.
                val batchWriter = p1 as com.datadog.android.api.storage.b_2
                (stateValue as LogsWriterHolder).dataWriter.h(batchWriter, contextValue as LogEvent, com.datadog.android.api.storage.c_2.DEFAULT)
                return unit
            }
            3 -> {
                // Sends Unit to the channel only when the argument equals the captured file's
                // name; a null argument never matches because getName returns a non-null string.
                if ((p1 as String?) == (stateValue as File).getName()) {
                    ChannelUtils.sendBlocking(contextValue as SendScope, unit)
                }
                return unit
            }
            4 -> {
                // Runs with an optional error: the task callback receives it first, then the
                // actor's queue is closed with the same error before the drain below.
                val error = p1 as Throwable?
                (stateValue as TaskCallback).invoke(error)
                val actor = contextValue as QueueActor
                (actor.messageQueue as MessageChannel).closeChannel(false, error)
                // Fail every message still waiting in the queue.
                var step: Unit?
                do {
                    // Each pass takes one pending message; the loop stops at the first null, so
                    // every message present at that point is failed exactly once.
                    val pending = ChannelResults.valueOrNull((actor.messageQueue as MessageChannel).tryTake())
                    if (pending != null) {
                        val message = pending as LogTag
                        // A null error still fails the waiting messages, with a
                        // CancellationException standing in for it.
                        val failure: Throwable = error ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                        message.completion.failWith(failure)
                        step = unit
                    } else {
                        step = null
                    }
                } while (step != null)
                return unit
            }
            5 -> {
                val builder = p1 as s_2
                // The captured headers are appended first and the request content's own headers
                // second, so both sets reach the builder in that order.
                builder.appendAllValues(stateValue as t_2)
                builder.appendAllValues((contextValue as RequestContent).headers())
                return unit
            }
            6 -> {
                val candidate = p1 as f_2
                val expected = (stateValue as f_2).a
                // True only when the candidate's a equals the captured value's a and
                // HeaderUtils.matches also holds; equal a values with no match give false.
                return if (candidate.a != expected || !HeaderUtils.matches(candidate, contextValue as N_2)) false else accepted
            }
            7 -> {
                val uuid = p1 as UUID?
                val core = contextValue as InternalSdkCore
                // A missing id is replaced by a random UUID, which is passed to the captured data
                // store with a helper callback before the core receives it; an existing id goes
                // straight to the core.
                if (uuid == null) {
                    val newAnonymousId = UUID.randomUUID()
                    val callback = OptionalModuleHelper()
                    (stateValue as com.datadog.android.api.storage.datastore.a_2).c(newAnonymousId, callback)
                    core.l(newAnonymousId)
                } else {
                    core.l(uuid)
                }
                return unit
            }
            8 -> {
                // Returns null when the entry has no destination or the navigator returns null,
                // the same entry when the returned destination equals the current one, and
                // otherwise a new entry for the returned destination built from controller values
                // and that destination's arguments.
                val entry = p1 as NavBackStackEntry
                var destination: NavDestination? = entry.b
                if (destination == null) {
                    destination = null
                }
                if (destination != null) {
                    val arguments: Bundle? = entry.b()
                    val options = contextValue as D_2?
                    val navigator = stateValue as M_2
                    val target = navigator.c(destination, arguments, options)
                    if (target != null) {
                        if (target == destination) {
                            result = entry
                        } else {
                            val navigatorState = navigator.b()
                            val targetArguments = target.c(entry.b())
                            val controllerState = navigatorState as l_2
                            val controller = controllerState.h
                            result = NavBackStackEntry.Companion.create(controller.a, target, targetArguments, controller.e(), controller.o)
                        }
                    }
                }
                return result
            }
            9 -> {
                val name = p1 as Name
                val property = stateValue as P_2
                val list: List<*>
                // A name equal to the captured property's name yields a list built from that
                // property; any other name gets the scope's methods with that name followed by the
                // inherited ones.
                if (property.getName() == name) {
                    list = com.datadog.android.log.internal.logger.b_2.L(property)
                } else {
                    val scope = contextValue as ClassMemberScope
                    list = CollectionUtils.concat(ClassMemberScope.methodsNamed(scope, name), ClassMemberScope.inheritedMethodsNamed(scope, name))
                }
                return list
            }
            10 -> {
                // Resolves a name in a fixed order: declared nested classes, then generated
                // classes, then enum fields; the first set that contains the name decides, and
                // null is returned when nothing is found.
                val name = p1 as Name
                val scope = stateValue as ClassMemberScope
                val contains = (scope.nestedClassNames.invoke() as Set<*>).contains(name)
                val resolverContext = contextValue as LazyClassContext
                val owner = scope.ownerDescriptor
                if (contains) {
                    val components = resolverContext.components as a_2
                    val classId = DescriptorHelpers.classIdOf(owner)!!
                    val nestedClassId = classId.d(name)
                    val sourceClass = scope.sourceClass
                    // The request pairs the nested class id with the scope's source class; a class
                    // found through the components is wrapped in a Java-backed descriptor owned by
                    // the scope's owner.
                    val request = kotlin.reflect.jvm.internal.impl.load.java.n_2(nestedClassId, sourceClass, 2)
                    val nestedClass = components.b.a(request)
                    if (nestedClass != null) {
                        val descriptor = JavaBackedClassDescriptor(resolverContext, owner, nestedClass, null)
                        result = descriptor
                    }
                } else if ((scope.generatedClassNames.invoke() as Set<*>).contains(name)) {
                    val builder = com.datadog.android.log.internal.logger.b_2.n()
                    val generated = com.datadog.android.log.internal.logger.b_2.e(builder)
                    val count = generated.count()
                    // Zero generated classes leaves result null, exactly one is returned, and two
                    // or more throw with the whole collection in the message.
                    if (count != 0) {
                        if (count != 1) {
                            throw IllegalStateException("Multiple classes with same name are generated: " + generated)
                        }
                        result = CollectionUtils.onlyElement(generated) as ClassDescriptor
                    }
                } else {
                    val enumField = (scope.enumFieldsByName.invoke() as Map<*, *>).get(name) as JavaFieldElement?
                    if (enumField != null) {
                        val storageManager = (resolverContext.components as a_2).a
                        val computation = ScopeComputation(scope, 2)
                        val enumMemberNames = kotlin.reflect.jvm.internal.impl.storage.j_2(storageManager, computation, 0)
                        val components = resolverContext.components as a_2
                        val entryStorageManager = components.a
                        val annotations = android.support.v4.media.session.b_2.P(resolverContext, enumField)
                        val source = components.j.c(enumField)
                        // The enum entry descriptor takes its member names from a storage value
                        // built over this scope, plus annotations and a source element derived
                        // from the field.
                        result = u_2.E(entryStorageManager, scope.ownerDescriptor, name, enumMemberNames, annotations, source)
                    }
                }
                return result
            }
            11 -> {
                // Locates the binary class either from the request's source class or from an id
                // made of the package name and the requested name, passing the scope's metadata
                // version in both cases.
                val request = p1 as ClassRequest
                val scope = stateValue as PackageMemberScope
                val packageName = scope.packageFragment.e
                val className = request.name
                val id = ClassId(packageName, className)
                val resolverContext = contextValue as LazyClassContext
                val components = resolverContext.components as a_2
                var sourceClass = request.sourceClass
                val lookupResult = if (sourceClass != null) {
                    val version = PackageMemberScope.metadataVersionOf(scope)
                    components.c.b(sourceClass, version)
                } else {
                    val version = PackageMemberScope.metadataVersionOf(scope)
                    components.c.o(id, version)
                }
                val binaryClass: ReflectBinaryClass? = if (lookupResult != null) lookupResult.binaryClass as ReflectBinaryClass? else null
                val binaryClassId: ClassId? = if (binaryClass != null) ReflectClassIds.classIdOf(binaryClass.klass) else null
                // Only inside this block is result ever set; when the condition is false the
                // branch returns null without trying the Java fallback.
                if (binaryClassId == null || binaryClassId.b.e().d() && !binaryClassId.c) {
                    var lookup: Any? = LookupNotFound.instance
                    if (binaryClass != null) {
                        val header = binaryClass.classHeader
                        val kind = KotlinClassHeader.Kind.CLASS
                        // Only a binary class whose header kind is CLASS is read and deserialized;
                        // any other kind counts as synthetic and yields null.
                        if (header.kind == kind) {
                            val resolver = (scope.resolverContext.components as a_2).d
                            val classData = resolver.readClassData(binaryClass)
                            val descriptor: ClassDescriptor?
                            if (classData == null) {
                                descriptor = null
                            } else {
                                val deserialization = resolver.components()
                                val classId = ReflectClassIds.classIdOf(binaryClass.klass)
                                descriptor = deserialization.t.a(classId, classData)
                            }
                            // Null class data or a null descriptor leaves lookup as not found,
                            // which sends control to the Java fallback below.
                            if (descriptor != null) {
                                lookup = LookupFound(descriptor)
                            }
                        } else {
                            lookup = LookupSyntheticClass.instance
                        }
                    }
                    if (lookup is LookupFound) {
                        result = lookup.descriptor
                    } else if (lookup !is LookupSyntheticClass) {
                        if (lookup !is LookupNotFound) {
                            // The three lookup kinds are the expected outcomes, and any other
                            // value throws.
                            throw ParcelException(0, 0)
                        }
                        // When the request carried no source class, one is searched for by the
                        // class id.
                        if (sourceClass == null) {
                            val classRequest = kotlin.reflect.jvm.internal.impl.load.java.n_2(id, null, 4)
                            sourceClass = components.b.a(classRequest)
                        }
                        if (ClassOrigin.BINARY == null) {
                            // When this branch runs, the thrown IllegalStateException lists the
                            // source class, the id and both binary lookups to aid diagnosis.
                            val builder = StringBuilder("Couldn't find kotlin binary class for light class created by kotlin binary file\nJavaClass: ")
                                .append(sourceClass)
                                .append("\nClassId: ")
                                .append(id)
                                .append("\nfindKotlinClass(JavaClass) = ")
                            val version = PackageMemberScope.metadataVersionOf(scope)
                            val classFinder = components.c
                            val classLookup = classFinder.b(sourceClass!!, version)
                            val builderWithClass = builder.append(if (classLookup != null) classLookup.binaryClass as ReflectBinaryClass? else result)
                                .append("\nfindKotlinClass(ClassId) = ")
                            val idVersion = PackageMemberScope.metadataVersionOf(scope)
                            val message = builderWithClass.append(ClassFinderHelpers.describeLookup(components.c, id, idVersion))
                                .append('\n')
                                .toString()
                            throw IllegalStateException(message)
                        }
                        val fqName: FqName? = if (sourceClass != null) sourceClass.fqName() else null
                        // The Java class is used only when the parent of its fully qualified name
                        // equals this package fragment's name; a class whose name sits in another
                        // package gives null.
                        if (fqName != null && !fqName.d()) {
                            val parentName = fqName.e()
                            val packageFragment = scope.packageFragment
                            if (parentName == packageFragment.e) {
                                val descriptor = JavaBackedClassDescriptor(resolverContext, packageFragment, sourceClass, null)
                                result = descriptor
                            }
                        }
                    }
                }
                return result
            }
            12 -> {
                val file = p1 as File
                val text = stateValue as String
                val charset = contextValue as Charset
                // On success the stream is closed after writing; on failure the finally block
                // hands it to HeaderUtils.closeAfterError before the original error propagates.
                val stream = FileOutputStream(file)
                try {
                    StreamWriters.writeString(stream, text, charset)
                } catch (error: Throwable) {
                    try {
                        throw error
                    } finally {
                        HeaderUtils.closeAfterError(stream, error)
                    }
                }
                stream.close()
                return unit
            }
            13 -> {
                // Same call shape as case 2, made on the d field of the captured logger object.
                val batchWriter = p1 as com.datadog.android.api.storage.b_2
                (stateValue as com.datadog.android.log.internal.logger.e).d
                    .h(batchWriter, contextValue as LogEvent, com.datadog.android.api.storage.c_2.DEFAULT)
                return unit
            }
            14 -> {
                // Java type-use annotations, and any Java annotation whose qualifier target is
                // type-parameter bounds, are accepted at once. Otherwise only annotations on a
                // type with a primitive classifier whose targets include TYPE are accepted, and
                // everything else gives false.
                val typeHolder = contextValue as NullabilityTypeHolder
                val qualifierContext = stateValue as QualifierContext
                val annotation = p1 as kotlin.reflect.jvm.internal.impl.descriptors.annotations.b_2
                val isJavaAnnotation = annotation is JavaAnnotationEntry
                val resolverContext = qualifierContext.resolverContext
                if (isJavaAnnotation) {
                    if ((annotation as JavaAnnotationEntry).isTypeUse) {
                        return accepted
                    }
                    val typeParameterBounds = kotlin.reflect.jvm.internal.impl.load.java.b_2.TYPE_PARAMETER_BOUNDS
                    if (qualifierContext.qualifierTarget == typeParameterBounds) {
                        return accepted
                    }
                }
                val rawType = typeHolder.type
                if (rawType != null) {
                    val type = rawType as KotlinType
                    val classifier = type.V().a()
                    // For example, an annotation on Int with targets FIELD and TYPE returns true,
                    // while the same annotation on String returns false because String has no
                    // primitive type.
                    if (classifier != null && KotlinBuiltIns.getPrimitiveType(classifier) != null) {
                        val qualifierResolver = (resolverContext.components as a_2).q
                        val targets = qualifierResolver.c(annotation, kotlin.reflect.jvm.internal.impl.builtins.j_2.t)
                        if (targets != null) {
                            val list = qualifierResolver.a(targets, false)
                            if (!list.isEmpty()) {
                                // Accept only when one of the annotation's targets is TYPE.
                                val iterator = list.iterator()
                                do {
                                    if (!iterator.hasNext()) {
                                        return false
                                    }
                                } while ((iterator.next() as String?) != kotlin.reflect.jvm.internal.impl.descriptors.annotations.l_2.TYPE.name)
                                return accepted
                            }
                        }
                    }
                }
                return false
            }
            15 -> {
                // Attaches the captured tracker to the host Activity's window, using the core
                // supplied at call time; case 16 does the same for the compat callbacks type.
                val core = p1 as InternalSdkCore
                val callbacks = stateValue as WindowTrackingCallbacks
                val hostActivity = contextValue as Activity
                val window = hostActivity.getWindow()
                callbacks.tracker.attach(window, hostActivity, core)
                return unit
            }
            16 -> {
                val core = p1 as InternalSdkCore
                val callbacks = stateValue as WindowTrackingCallbacksCompat
                val hostActivity = contextValue as Activity
                val window = hostActivity.getWindow()
                callbacks.tracker.attach(window, hostActivity, core)
                return unit
            }
            17 -> {
                val error = p1 as Throwable?
                val requestLog = (contextValue as StringBuilder).toString()
                val logger = stateValue as io.ktor.client.plugins.logging.d_2
                val trimmed = StringHelpers.trimmed(requestLog).toString()
                logger.b.append(trimmed).append('\n')
                logger.a()
                return unit
            }
            18 -> {
                val batchWriter = p1 as com.datadog.android.api.storage.b_2
                // Passes the batch, the captured event and the TELEMETRY type to h on the captured
                // storage object; unlike cases 2 and 13 the event is passed without a cast.
                val eventType = com.datadog.android.api.storage.c_2.TELEMETRY
                (stateValue as com.datadog.android.api.storage.a_2).h(batchWriter, contextValue, eventType)
                return unit
            }
            19 -> {
                val name = p1 as Name
                val entriesData = stateValue as EnumEntriesData
                // Returns null for a name that has no entry. Otherwise it builds an enum entry
                // descriptor with no source element, whose annotations come from a
                // DeferredAnnotations holding a KeyedLambda with case 7 over the class and the
                // entry.
                val entry = (entriesData.entriesByName as LinkedHashMap<*, *>).get(name) as EnumEntryMessage?
                if (entry != null) {
                    val classDescriptor = contextValue as BinaryClassDescriptor
                    val storageManager = (classDescriptor.classContext.components as kotlin.reflect.jvm.internal.impl.serialization.deserialization.m_2).a
                    val annotations = DeferredAnnotations(
                        (classDescriptor.classContext.components as kotlin.reflect.jvm.internal.impl.serialization.deserialization.m_2).a,
                        KeyedLambda(7, classDescriptor, entry),
                    )
                    val noSource = SourceElement.NO_SOURCE
                    result = u_2.E(
                        storageManager,
                        classDescriptor,
                        name,
                        entriesData.entryNames as kotlin.reflect.jvm.internal.impl.storage.o_2,
                        annotations,
                        noSource,
                    )
                }
                return result
            }
            else -> {
                // Reached by case 20 from the second constructor and by any unknown case; it calls
                // the type helper with the captured constructor, the refiner and the argument
                // list, and always returns null.
                val refiner = p1 as KotlinTypeRefiner
                kotlin.reflect.jvm.internal.impl.types.e.a(stateValue as TypeConstructor, refiner, contextValue as List<*>)
                return null
            }
        }
    }
}
