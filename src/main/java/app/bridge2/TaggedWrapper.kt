/*
 * Wraps one untyped value with an integer kind and implements many unrelated callback, visitor and
 * provider interfaces. Each method casts the value to the type its role expects. The constructors
 * fix the kind: a byte array gets 18, a declaration container 9 and a type table 28, while the Int
 * constructor builds a default value for the given kind. Most methods ignore the kind and assume
 * the wrapper was built around the right type; a wrong pairing fails with ClassCastException. Only
 * onFailure, onSuccess and toString branch on kind, and every call reads the mutable value afresh.
 */
package app.bridge2

import accessibility.AccessibilityCommand
import actionmenu.ActionMenuPresenter
import aliasing.AliasDescriptor
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.camera.camera2.internal.L0_2
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.ClearCredentialException
import androidx.recyclerview.widget.RecyclerView
import annotationargs.ArgumentVisitor
import annotationargs.ContributedClassProvider
import annotationvalues.NameBinding
import cameracore.DeferrableSurface
import cameraops.CanceledOperationException
import classliterals.ClassLiteral
import classrefs.ResolvedClass
import clock.NetworkClock
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.common.util.concurrent.ListenableFuture
import com.dalbevio.dfu.StringHelpers
import connection.DeviceState
import connection.IdleState
import connection.RankedState
import connection.ReplaceableState
import connection.TerminalState
import contextutils.ContextHolder
import coroutinesupport.HandlerList
import cryptoengine.CipherProvider
import cryptoengine.EnginePolicy
import descriptorapi.Classifier
import descriptorapi.DescriptorVisitor
import app.livedata.ParcelException
import eventstore.SchemaManager
import eventsupport.HandlerRegistry
import flowinternal.NullMarker
import functions.MapFunction
import futures.AsyncTransform
import futures.FutureUtils
import futures.ResultCallback
import graph.NeighborProvider
import handlers.HandlerFactory
import inject.InstanceProvider
import io.flutter.plugin.common.MethodChannel
import io.ktor.client.HttpClient
import io.ktor.events.EventDefinition
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.B_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.D_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.L_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.M_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.N_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlinx.coroutines.flow.H0_2
import kotlinx.coroutines.flow.MutableStateFlow
import kreflect.DeclarationContainer
import kreflect.MutableReflectProperty0
import kreflect.MutableReflectProperty1
import kreflect.MutableReflectProperty2
import kreflect.ReflectFunction
import kreflect.ReflectProperty0
import kreflect.ReflectProperty1
import kreflect.ReflectProperty2
import kronoscache.ResponseCache
import kronosclock.NtpClock
import kronosclock.PreferenceStore
import kronosdevice.DeviceClock
import kronossync.SntpResponse
import kronossync.SyncState
import kronostime.NetworkTime
import lockfree.LockFreeLinkedListNode
import menu.MenuBuilder
import menu.MenuCallback
import menu.SubMenuBuilder
import messages.MessageProvider
import metadata.ProtoType
import metadata.TypeTable
import methodchannel.MethodCall
import methodchannel.MethodCallHandler
import methodchannel.MethodResult
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import recycler.ItemLayoutParams
import recycler.UpdateOp
import recycler.ViewHolder
import reflecterrors.ReflectionError
import app.channel.ResultDispatcher
import app.channel.ResultSink
import segments.CompositeSegment
import segments.Segment
import segments.SimpleSegment
import sessions.SessionRegistry
import supertypes.SupertypeResolver
import time.TimeSource
import video.InputBufferImpl
import video.VideoCodecState
import wrappers.CallbackWrapper
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.NoSuchPaddingException
import io.ktor.client.plugins.logging.Logger as KtorLogger

class TaggedWrapper(@JvmField var value: Any?, @JvmField val kind: Int) : EnginePolicy,
    InstanceProvider, NetworkClock, AsyncTransform, AccessibilityCommand, DescriptorVisitor,
    MessageProvider, TimeSource, ResultCallback, com.dexterous.flutterlocalnotifications.g_2,
    MethodCallHandler, ArgumentVisitor, NeighborProvider,
    CredentialManagerCallback<Void?, ClearCredentialException>, KtorLogger, MenuCallback {

    /**
     * Stores the raw bytes under kind 18, which getByteAt and the data property read back by
     * casting value to ByteArray.
     */
    constructor(data: ByteArray) : this(data, 18)

    /**
     * Stores the container under kind 9; the function and property visits cast value back to
     * DeclarationContainer to build their reflected objects.
     */
    constructor(instance: DeclarationContainer) : this(instance, 9)

    /**
     * Builds the type list from a type table. When bit 0 of bitField is set, each type at index
     * firstNullable or later is rebuilt with its nullable flag and bit 2 of its own bitField set.
     * Otherwise typeList is stored unchanged. Example: with three types and firstNullable 2,
     * indexes 0 and 1 pass through and index 2 is rebuilt.
     */
    constructor(typeTable: TypeTable) : this(null, 28) {
        var types: Iterable<*> = typeTable.typeList
        if ((typeTable.bitField and 1) == 1) {
            val firstNullable = typeTable.firstNullable
            // every type from firstNullable on is marked nullable
            types = types.mapIndexed { index, item ->
                var type = item as ProtoType
                if (index >= firstNullable) {
                    val builder = ProtoType.newBuilder(type)
                    builder.bitField = builder.bitField or 2
                    builder.nullable = true
                    type = builder.buildPartial()
                    // buildPartial skips the completeness check, so isInitialized is tested here,
                    // and an incomplete rebuilt type throws ParcelException.
                    if (!type.isInitialized()) {
                        throw ParcelException()
                    }
                }
                type
            }
        }
        // getTypeAt later indexes this value as a List.
        value = types
    }

    /**
     * Picks the default value by kind. 10 gives a state flow starting at IdleState.INSTANCE, read
     * by getStateValue and updateState. 19 gives a HandlerRegistry and 21 a handler on the main
     * looper. 23 gives an ArrayList that addItem fills, and 27 a logger named after HttpClient
     * that log writes to. Any other kind gets an empty HashMap.
     */
    constructor(kind: Int) : this(
        when (kind) {
            10 -> MutableStateFlow<Any?>(IdleState.INSTANCE)
            19 -> HandlerRegistry()
            21 -> HandlerFactory.create(
                Looper.getMainLooper()
            )

            23 -> ArrayList<Any?>()
            27 -> LoggerFactory.getLogger(
                HttpClient::class.java
            )
            else -> HashMap<Any?, Any?>()
        }, kind
    )

    @Throws(
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
    )
    /**
     * Collects whichever of the two named security providers are installed, in that order. It then
     * asks the wrapped CipherProvider for the algorithm from each one in turn and returns the
     * first that succeeds. Exceptions from a provider are caught and the next one is tried. When
     * none is installed or all fail, getInstance is called with a null provider, and exceptions
     * from that last call propagate to the caller.
     */
    override fun tryProviders(algorithm: String): Any? {
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        var index = 0
        while (index < 2) {
            val provider = Security.getProvider(providerNames[index])
            if (provider != null) {
                providers.add(provider)
            }
            index += 1
        }
        val iterator = providers.iterator()
        var firstError: Exception? = null
        while (true) {
            val hasNext = iterator.hasNext()
            // The cast runs on every pass before the exhaustion check, so a value of the wrong
            // type fails even when no provider is installed.
            val cipherProvider = this.value as CipherProvider
            if (!hasNext) {
                return cipherProvider.getInstance(algorithm, null)
            }
            val provider = iterator.next()
            try {
                return cipherProvider.getInstance(algorithm, provider)
            } catch (error: Exception) {
                if (firstError == null) {
                    firstError = error
                }
            }
        }
    }

    /**
     * Constructor descriptors go through visitFunction, so they come back as a ReflectFunction
     * like any other function.
     */
    override fun visitConstructorDescriptor(
        descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.l_2,
        data: Any?,
    ): Any? {
        return visitFunction(descriptor, data)
    }

    /**
     * Only a name whose b() equals "b" yields a NameBinding of kind 2 over this wrapper; every
     * other name yields null.
     */
    override fun getContributedClass(name: Name): ContributedClassProvider? {
        if ("b" == name.b()) {
            return NameBinding(this, 2)
        }
        return null
    }

    /**
     * Builds a ReflectFunction over the DeclarationContainer held for kind 9. Constructor, getter
     * and setter visits all end up here, and data is ignored.
     */
    override fun visitFunction(
        descriptor: FunctionDescriptor,
        data: Any?,
    ): Any? {
        return ReflectFunction(this.value as DeclarationContainer, descriptor)
    }

    override fun visitPropertyGetterDescriptor(
        descriptor: M_2,
        data: Any?,
    ): Any? {
        return visitFunction(descriptor, data)
    }

    /**
     * Sends the granted flag as the success reply on the wrapped MethodChannel.Result.
     */
    override fun F(granted: Boolean) {
        (this.value as MethodChannel.Result).success(granted)
    }

    /**
     * Chooses the reflected property class from descriptor.f and the receiver count. When f is
     * true the Mutable variants are built, otherwise the read-only ones. The count adds one for
     * each of A and B that is non-null, giving 0 to 2. Example: A set and B null counts 1, which
     * gives MutableReflectProperty1 or ReflectProperty1.
     */
    override fun visitPropertyDescriptor(
        descriptor: L_2,
        data: Any?,
    ): Any? {
        val receiverCount = (if (descriptor.A != null) 1 else 0) + (if (descriptor.B != null) 1 else 0)
        val container = this.value as DeclarationContainer
        if (descriptor.f) {
            if (receiverCount == 0) {
                return MutableReflectProperty0(container, descriptor)
            }
            if (receiverCount == 1) {
                return MutableReflectProperty1(container, descriptor)
            }
            if (receiverCount == 2) {
                return MutableReflectProperty2(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return ReflectProperty0(container, descriptor)
            }
            if (receiverCount == 1) {
                return ReflectProperty1(container, descriptor)
            }
            if (receiverCount == 2) {
                return ReflectProperty2(container, descriptor)
            }
        }
        throw ReflectionError("Unsupported property: $descriptor", 1)
    }

    /**
     * Scans every attached child, hidden ones included, for a holder that is not invalid and sits
     * at the requested position. A match whose view is not hidden is returned at once. A hidden
     * match is only kept while the scan goes on, so a later visible match replaces it. Example:
     * hidden holder at child 1 and visible one at child 3 for the same position returns child 3.
     * If only hidden matches exist, the result is null, with a debug log when S0 is set.
     */
    fun findViewHolderForPosition(position: Int): ViewHolder? {
        val recyclerView = value as RecyclerView
        val childCount = recyclerView.f.getUnfilteredChildCount()
        var candidate: ViewHolder? = null
        for (i in 0 until childCount) {
            val holder = RecyclerView.K(recyclerView.f.getUnfilteredChildAt(i))
            if (holder != null && !holder.isInvalid() && holder.position == position) {
                if (!(recyclerView.f.hiddenViews as ArrayList<Any?>).contains(holder.itemView)) {
                    candidate = holder
                    break
                }
                candidate = holder
            }
        }
        if (candidate != null) {
            if (!(recyclerView.f.hiddenViews as ArrayList<Any?>).contains(candidate.itemView)) {
                return candidate
            }
            if (RecyclerView.S0) {
                Log.d("RecyclerView", "assuming view holder cannot be find because it is hidden")
            }
        }
        return null
    }

    /**
     * Indexes the list stored by the TypeTable constructor; an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    fun getTypeAt(position: Int): ProtoType {
        return (this.value as List<*>)[position] as ProtoType
    }

    override fun visitTypeAlias(
        descriptor: AliasDescriptor,
        data: Any?,
    ): Any? {
        return null
    }

    /**
     * Reads the current DeviceState from the flow created for kind 10; updateState is the writer.
     */
    fun getStateValue(): DeviceState {
        return (this.value as H0_2).getValue() as DeviceState
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    fun getLongPref(key: String, defaultValue: Long): Long {
        return (this.value as SharedPreferences).getLong(key, defaultValue)
    }

    override fun visitPackageFragment(
        descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.k_2,
        data: Any?,
    ): Any? {
        return null
    }

    /**
     * Marks positions positionStart up to positionStart + itemCount, end excluded; positionStart 5
     * with itemCount 3 covers 5, 6 and 7. Attached holders not ignored get flags 2 and 1024, and
     * their layout params get insetsDirty. Cached holders in the range get flag 2 and are recycled
     * out of the cache.
     */
    fun markRangeUpdated(positionStart: Int, itemCount: Int) {
        val recyclerView = value as RecyclerView
        val childCount = recyclerView.f.getUnfilteredChildCount()
        val positionEnd = itemCount + positionStart
        for (i in 0 until childCount) {
            val view = recyclerView.f.getUnfilteredChildAt(i)
            val holder = RecyclerView.K(view)
            if (holder != null && !holder.shouldIgnore()) {
                val holderPosition = holder.position
                if (holderPosition >= positionStart && holderPosition < positionEnd) {
                    // 2: update flag, 1024: full adapter update flag
                    holder.addFlags(2)
                    holder.addFlags(1024)
                    (view.layoutParams as ItemLayoutParams).insetsDirty = true
                }
            }
        }
        val recycler = recyclerView.c
        val cachedViews = recycler.cachedViews
        // Walking the cache from the end means recycling the entry at i does not shift the indexes
        // still to be visited.
        for (i in cachedViews.size - 1 downTo 0) {
            val holder = cachedViews[i] as ViewHolder?
            if (holder != null) {
                val holderPosition = holder.position
                if (holderPosition >= positionStart && holderPosition < positionEnd) {
                    holder.addFlags(2)
                    recycler.recycleCachedViewAt(i)
                }
            }
        }
        recyclerView.C0 = true
    }

    /**
     * Shifts every holder at or after index by the second argument, the number of inserted items.
     * Example: index 4 with 2 moves a holder at 4 to 6 and at 7 to 9, and leaves 3 alone. Attached
     * holders that are ignored are skipped, and any shift of an attached holder sets
     * y0.structureChanged. Cached holders shift without the ignore check. A layout request
     * follows.
     */
    fun offsetPositionsForInsert(index: Int, position: Int) {
        val recyclerView = value as RecyclerView
        val childCount = recyclerView.f.getUnfilteredChildCount()
        for (i in 0 until childCount) {
            val holder = RecyclerView.K(recyclerView.f.getUnfilteredChildAt(i))
            if (holder != null && !holder.shouldIgnore() && holder.position >= index) {
                if (RecyclerView.S0) {
                    Log.d(
                        "RecyclerView",
                        "offsetPositionRecordsForInsert attached child " + i + " holder " + holder + " now at position " + (holder.position + position)
                    )
                }
                holder.offsetPosition(position, false)
                recyclerView.y0.structureChanged = true
            }
        }
        val cachedViews = recyclerView.c.cachedViews
        val size = cachedViews.size
        for (i in 0 until size) {
            val holder = cachedViews[i] as ViewHolder?
            if (holder != null && holder.position >= index) {
                if (RecyclerView.S0) {
                    Log.d(
                        "RecyclerView",
                        "offsetPositionRecordsForInsert cached " + i + " holder " + holder + " now at position " + (holder.position + position)
                    )
                }
                holder.offsetPosition(position, false)
            }
        }
        recyclerView.requestLayout()
        recyclerView.B0 = true
    }

    /**
     * Moves the item at index to position. Holders between the two, both ends included, shift by
     * one toward the vacated slot, and the moved holder jumps by position minus index. Example: 2
     * to 5 moves the holder at 2 to 5 and holders 3, 4 and 5 to 2, 3 and 4. In the other
     * direction, 5 to 2 moves 5 to 2 and holders 2, 3 and 4 up by one.
     */
    fun offsetPositionsForMove(index: Int, position: Int) {
        val recyclerView = value as RecyclerView
        val childCount = recyclerView.f.getUnfilteredChildCount()
        val start: Int
        val end: Int
        val inBetweenOffset: Int
        if (index < position) {
            start = index
            end = position
            inBetweenOffset = -1
        } else {
            end = index
            start = position
            inBetweenOffset = 1
        }
        for (i in 0 until childCount) {
            val holder = RecyclerView.K(recyclerView.f.getUnfilteredChildAt(i))
            if (holder != null) {
                val holderPosition = holder.position
                if (holderPosition >= start && holderPosition <= end) {
                    if (RecyclerView.S0) {
                        Log.d(
                            "RecyclerView",
                            "offsetPositionRecordsForMove attached child " + i + " holder " + holder
                        )
                    }
                    if (holder.position == index) {
                        holder.offsetPosition(position - index, false)
                    } else {
                        holder.offsetPosition(inBetweenOffset, false)
                    }
                    recyclerView.y0.structureChanged = true
                }
            }
        }
        // The cached holders use the same bounds and offsets, computed again from index and
        // position.
        val recycler = recyclerView.c
        val cachedStart: Int
        val cachedEnd: Int
        val cachedInBetweenOffset: Int
        if (index < position) {
            cachedStart = index
            cachedEnd = position
            cachedInBetweenOffset = -1
        } else {
            cachedEnd = index
            cachedStart = position
            cachedInBetweenOffset = 1
        }
        val cachedViews = recycler.cachedViews
        val size = cachedViews.size
        for (i in 0 until size) {
            val holder = cachedViews[i] as ViewHolder?
            if (holder != null) {
                val holderPosition = holder.position
                if (holderPosition >= cachedStart && holderPosition <= cachedEnd) {
                    if (holderPosition == index) {
                        holder.offsetPosition(position - index, false)
                    } else {
                        holder.offsetPosition(cachedInBetweenOffset, false)
                    }
                    if (RecyclerView.S0) {
                        Log.d(
                            "RecyclerView",
                            "offsetPositionRecordsForMove cached child " + i + " holder " + holder
                        )
                    }
                }
            }
        }
        recyclerView.requestLayout()
        recyclerView.B0 = true
    }

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    fun putLongPref(number: Long, key: String): Boolean {
        return (this.value as SharedPreferences).edit().putLong(key, number).commit()
    }

    /**
     * Looks up the handler list for the definition and follows next links from its head round the
     * circular list until it comes back to the list itself. A definition with no handlers returns
     * at once.
     */
    fun onEventDefinition(definition: EventDefinition<*>) {
        val handlers = (this.value as HandlerRegistry).get(definition) as HandlerList?
        if (handlers != null) {
            var node = LockFreeLinkedListNode.nextUpdater.get(handlers) as LockFreeLinkedListNode
            while (node != handlers) {
                node = node.nextNode()
            }
        }
    }

    /**
     * Loops until flow.j(current, next) returns true, re-reading the flow value on each pass. A
     * ReplaceableState or IdleState.INSTANCE is replaced by newState. A RankedState gives way only
     * to a strictly higher rank: current rank 2 with new rank 3 stores the new state, while new
     * rank 1 writes rank 2 back. A TerminalState is kept. Any other value, null included, throws
     * ParcelException.
     */
    fun updateState(newState: DeviceState) {
        var flow: H0_2
        var current: Any?
        var next: Any?
        do {
            flow = this.value as H0_2
            current = flow.getValue()
            val state = current as DeviceState?
            next = state
            if (next !is ReplaceableState && next != IdleState.INSTANCE) {
                if (next !is RankedState) {
                    if (next !is TerminalState) {
                        throw ParcelException(0, 0)
                    }
                } else {
                    if (newState.rank > next.rank) {
                        next = newState
                    }
                }
            } else {
                next = newState
            }
            // the flow stores null as a marker object
            val nullMarker = NullMarker.NULL_VALUE
            // Null values are swapped for NullMarker.NULL_VALUE before the exchange, matching how
            // the flow stores null.
            if (current == null) {
                current = nullMarker
            }
            if (next == null) {
                next = nullMarker
            }
        } while (!flow.j(current, next))
    }

    /**
     * When behavior.r(view) is true, slides the view one full width off to the side and makes it
     * fully transparent. The slide goes left when d is 0 in a right-to-left layout or d is 1 in a
     * left-to-right one, and right otherwise. Example: a 300-pixel view with d 0 in a
     * left-to-right layout moves by +300.
     */
    override fun perform(view: View): Boolean {
        val behavior = this.value as SwipeDismissBehavior<*>
        if (behavior.r(view)) {
            // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL.
            val isRtl = view.layoutDirection == 1
            val direction = behavior.d
            view.offsetLeftAndRight(if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    /**
     * Runs the MapFunction at once and wraps its result in an already-completed future. Any
     * exception from apply reaches the caller directly rather than failing the future.
     */
    override fun apply(input: Any?): ListenableFuture<*> {
        return FutureUtils.immediateFuture((this.value as MapFunction).apply(input))
    }

    /**
     * Closing a submenu first closes its whole root menu with close(false), then forwards the
     * close to the presenter's callback when one is set.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        if (menu is SubMenuBuilder) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (this.value as ActionMenuPresenter).callback
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing)
        }
    }

    /**
     * For each supertype of the class descriptor, takes the original of its declared classifier.
     * If that original is a ClassDescriptor, it asks the resolver for it, and a non-null result is
     * added. Non-class classifiers and unresolved ones are dropped, and the supertype order is
     * kept.
     */
    override fun getSupertypeDescriptors(current: Any?): Iterable<*> {
        val classifier: Classifier = current as ClassDescriptor
        val resolver = this.value as SupertypeResolver
        val supertypes = classifier.getTypeConstructor().getSupertypes()
        val result = ArrayList<Any?>()
        for (type in supertypes as Iterable<KotlinType>) {
            val declared = type.V().a()
            var resolved: ResolvedClass? = null
            val original = declared?.getOriginal()
            val descriptor = original as? ClassDescriptor
            if (descriptor != null) {
                resolved = resolver.resolve(descriptor)
            }
            if (resolved != null) {
                result.add(resolved)
            }
        }
        return result
    }

    /**
     * Flattens into the kind 23 list. A SimpleSegment is appended as is, and a CompositeSegment
     * contributes its parts in order. Any other segment type throws ParcelException.
     */
    fun addItem(item: Segment) {
        val items = this.value as ArrayList<Any?>
        if (item is SimpleSegment) {
            items.add(item)
            return
        }
        if (item !is CompositeSegment) {
            throw ParcelException(0, 0)
        }
        for (part in item.parts as ArrayList<SimpleSegment>) {
            items.add(part)
        }
    }

    /**
     * For kind 3, a CanceledOperationException is reported to the sink as a success with null, and
     * any other error as a failure. For kind 13, the error goes to the codec state's error report.
     * Every other kind treats value as a capture session and releases it.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            3 -> {
                val sink = value as ResultSink
                if (t is CanceledOperationException) {
                    ResultDispatcher.success(null, sink)
                } else {
                    ResultDispatcher.failure(t, sink)
                }
            }

            13 -> (value as VideoCodecState).reportError("Unable to acquire InputBuffer.", t, 0)
            else -> {
                val session = value as L0_2
                // Holding session.a while decrementing and then nulling k means each surface list
                // is released once; a later call finds k null.
                synchronized(session.a) {
                    val surfaces = session.k
                    if (surfaces != null) {
                        for (surface in surfaces as List<DeferrableSurface>) {
                            surface.decrementUseCount()
                        }
                        session.k = null
                    }
                }
                session.u.c()
                val registry: SessionRegistry = session.b
                // Sessions listed before this one are released the same way. The loop stops on
                // reaching this session, so later ones are untouched, and if this session is not
                // in the list, every listed session is released.
                for (other in registry.getSessionsInOrder() as ArrayList<L0_2>) {
                    if (other === session) {
                        break
                    }
                    synchronized(other.a) {
                        val surfaces = other.k
                        if (surfaces != null) {
                            for (surface in surfaces as List<DeferrableSurface>) {
                                surface.decrementUseCount()
                            }
                            other.k = null
                        }
                    }
                    other.u.c()
                }
                // Removal from creatingSessions happens under the registry lock, after all
                // sessions have been released.
                synchronized(registry.lock) {
                    (registry.creatingSessions as LinkedHashSet<Any?>).remove(session)
                }
            }
        }
    }

    /**
     * Returns false for the presenter's own menu; any other menu is handed to the callback, or
     * gives false when no callback is set.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val presenter = this.value as ActionMenuPresenter
        if (menu === presenter.menu) {
            return false
        }
        val callback = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when index is outside the kind 18 array.
     */
    fun getByteAt(index: Int): Byte {
        return (this.value as ByteArray)[index]
    }

    /** The bytes of a byte buffer (kind 18). */
    val data: ByteArray
        get() = this.value as ByteArray

    /**
     * Each call builds a new SchemaManager from the holder's context, the fixed schema version and
     * the fixed database name.
     */
    override fun get(): Any {
        val context = (this.value as ContextHolder).context as Context
        return SchemaManager(
            SchemaManager.SCHEMA_VERSION, context, "com.google.android.datatransport.events"
        )
    }

    /**
     * commit writes synchronously, and its result is not passed back.
     */
    fun removePref(key: String) {
        (this.value as SharedPreferences).edit().remove(key).commit()
    }

    /**
     * Rejects an overlapping permission request by replying with an error code and message and no
     * details.
     */
    override fun i() {
        (value as MethodChannel.Result).error(
            "permissionRequestInProgress",
            "Another permission request is already in progress",
            null,
        )
    }

    /**
     * The message embeds the wrapped value's toString.
     */
    override fun getOverwriteMessage(): String {
        return "attempted to overwrite the existing value '$value'"
    }

    override fun visitScriptDescriptor(
        descriptor: B_2,
        data: Any?,
    ): Any? {
        return null
    }

    override fun onComplete() {
    }

    /**
     * Forwards the message at info level to the logger created for kind 27.
     */
    override fun log(message: String) {
        (value as Logger).info(message)
    }

    /**
     * Builds a failure from the fixed label and the exception's message, which may be null, and
     * passes it with the sink to h.c.
     */
    override fun onError(e: ClearCredentialException) {
        val failureResponse =
            io.flutter.plugins.googlesignin.b_2("Clear Failed", e.message)
        io.flutter.plugins.googlesignin.h.c(value as ResultSink, failureResponse)
    }

    override fun visitVariable(name: Name, value: Any?) {
    }

    override fun findKotlinClass(classId: ClassId, name: Name): ArgumentVisitor? {
        return null
    }

    /**
     * Handles only the "check" method; every other method is answered with notImplemented. For
     * "check", value is a CallbackWrapper whose own value is the ConnectivityManager. The
     * capabilities of the active network go through CallbackWrapper.getCapabilities, and the
     * result is sent as the success reply.
     */
    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        if ("check" == call.method) {
            val connectivityManager = (value as CallbackWrapper).value as ConnectivityManager
            val capabilities = CallbackWrapper.getCapabilities(
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            )
            (result as MethodResult).success(capabilities)
            return
        }
        (result as MethodResult).notImplemented()
    }

    /**
     * A successful clear is reported to the sink through h.d, with no payload.
     */
    override fun onResult(result: Void?) {
        io.flutter.plugins.googlesignin.h.d(value as ResultSink)
    }

    /**
     * For kind 3, reports a null success to the sink. For kind 13, it stamps the buffer with the
     * encoder's current uptime, marks it end-of-stream and submits it. It then attaches a kind 15
     * CallbackWrapper to the buffer's termination future on the encoder executor. The future is
     * wrapped so that cancelling the callback's future does not cancel the buffer's. Other kinds
     * do nothing.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            3 -> ResultDispatcher.success(null, value as ResultSink)
            13 -> {
                val buffer = result as InputBufferImpl
                val encoder = value as VideoCodecState
                buffer.setPresentationTimeUs(encoder.timeProvider.uptimeUs())
                // The terminated check runs after the timestamp is set but before submit, so an
                // already submitted or cancelled buffer throws instead of being submitted twice.
                if (buffer.terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                buffer.endOfStream = true
                buffer.submit()
                FutureUtils.addCallback(
                    FutureUtils.nonCancellationPropagating(buffer.terminationFuture),
                    CallbackWrapper(this, 15),
                    encoder.encoderExecutor
                )
            }

            else -> {
            }
        }
    }

    override fun visitClassAlias(name: Name, classId: ClassId, entryName: Name) {
    }

    override fun visitModule(descriptor: D_2, data: Any?): Any? {
        return null
    }

    override fun visitCustomDescriptor(
        data: Any?,
        descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.E_2,
    ): Any? {
        return null
    }

    /**
     * Maps the operation code to a callback on recyclerView.m: 1 for items added, 2 for removed, 4
     * for updated and 8 for moved. Any other code is ignored.
     */
    fun dispatchUpdate(op: UpdateOp) {
        val cmd = op.cmd
        val recyclerView = this.value as RecyclerView

        if (cmd != 1) {
            if (cmd != 2) {
                if (cmd != 4) {
                    if (cmd != 8) {
                        return
                    }
                    recyclerView.m.onItemsMoved(op.positionStart, op.itemCount)
                    return
                }
                recyclerView.m.onItemsUpdated(op.positionStart, op.itemCount)
                return
            }
            recyclerView.m.onItemsRemoved(op.positionStart, op.itemCount)
            return
        }
        recyclerView.m.onItemsAdded(op.positionStart, op.itemCount)
    }

    override fun visitValueParameterDescriptor(
        valueParameterDescriptorImpl: ValueParameterDescriptorImpl,
        data: Any?,
    ): Any? {
        return null
    }

    /**
     * Kind 14 renders the wrapped string in angle brackets, so "name" becomes "<name>". Every
     * other kind uses the default toString.
     */
    override fun toString(): String {
        return when (kind) {
            14 -> StringHelpers.appendAndBuild(StringBuilder("<"), value as String, '>')
            else -> super.toString()
        }
    }

    override fun visitEnumValue(name: Name, literal: ClassLiteral) {
    }

    override fun visitReceiverParameter(
        descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.G_2,
        data: Any?,
    ): Any? {
        return null
    }

    /**
     * Wall-clock time, which jumps when the device clock is changed.
     */
    override fun now(): Long {
        return System.currentTimeMillis()
    }

    override fun visitPropertySetterDescriptor(
        descriptor: N_2,
        data: Any?,
    ): Any? {
        return visitFunction(descriptor, data)
    }

    /**
     * Rebuilds a cached time response from three stored longs; a cached elapsed time of 0 means
     * there is no cache. If no sync is running and the cache has drifted, the cache is cleared.
     * Without a response, a background sync starts once the minimum wait since the last sync has
     * passed, and the wall clock is returned. With a response, the result is the cached current
     * time plus the offset plus the time elapsed since caching. Example: cached current 1,000,000,
     * offset 500 and elapsed 10,000, read at elapsed 70,000, give 1,060,500.
     */
    override fun getNetworkTime(): Long {
        val syncManager = (value as NtpClock).syncManager
        syncManager.prepare()
        val cache = syncManager.responseCache as ResponseCache
        val store = cache.store as PreferenceStore
        val cachedCurrentTime = store.preferences.getLong("com.lyft.kronos.cached_current_time", 0L)
        val cachedElapsedTime = store.preferences.getLong("com.lyft.kronos.cached_elapsed_time", 0L)
        val cachedOffset = store.preferences.getLong("com.lyft.kronos.cached_offset", 0L)
        var response: SntpResponse?
        if (cachedElapsedTime == 0L) {
            response = null
        } else {
            val deviceClock = cache.deviceClock as DeviceClock
            response = SntpResponse(cachedCurrentTime, cachedElapsedTime, cachedOffset, deviceClock)
        }
        // The check compares the wall clock at boot implied by the cache with the one implied now.
        // Example: cached current 1,000,000 at elapsed 10,000 implies a boot time of 990,000. If
        // now minus elapsedRealtime gives 992,000, the 2,000 difference reaches the 1,000 limit.
        if ((syncManager.state as AtomicReference<*>).get() as SyncState? == SyncState.IDLE && response != null
            && Math.abs(response.deviceCurrentTime - response.deviceElapsedTime - (System.currentTimeMillis() - SystemClock.elapsedRealtime())) >= 1000L
        ) {
            // the cached response no longer matches the device clock
            val lockedCache = syncManager.responseCache as ResponseCache
            synchronized(lockedCache) {
                (lockedCache.store as PreferenceStore).preferences.edit().clear().apply()
                response = null
            }
        }
        var networkTime: NetworkTime?
        if (response == null) {
            if (SystemClock.elapsedRealtime() - (syncManager.lastSyncTime as AtomicLong).get() >= syncManager.minWaitBetweenSyncMs) {
                syncManager.syncInBackground()
            }
            networkTime = null
        } else {
            val sinceLastSync = SystemClock.elapsedRealtime() - response.deviceElapsedTime
            // A cached response older than cacheExpirationMs still yields a time, while a
            // background sync is started once the minimum wait between syncs has passed.
            if (sinceLastSync >= syncManager.cacheExpirationMs
                && SystemClock.elapsedRealtime() - (syncManager.lastSyncTime as AtomicLong).get() >= syncManager.minWaitBetweenSyncMs
            ) {
                syncManager.syncInBackground()
            }
            val base = response.deviceCurrentTime + response.offset
            val currentTime = SystemClock.elapsedRealtime() - response.deviceElapsedTime + base
            networkTime = NetworkTime(currentTime, sinceLastSync)
        }
        if (networkTime == null) {
            networkTime = NetworkTime(System.currentTimeMillis(), null)
        }
        return networkTime.posixTimeMs
    }

    override fun visitTypeAliasParameter(
        descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.d_2,
        data: Any?,
    ): Any? {
        return null
    }

    /**
     * Being volatile, a write to instance is seen at once by reads on other threads.
     */
    companion object {
        @JvmField
        @Volatile
        var instance: TaggedWrapper? = null
    }
}
