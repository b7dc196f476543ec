/*
 * A multi-role callback whose behaviour depends on which constructor or assignments filled its
 * three fields. In one role it wraps an ImageReader behind a lock, in another it compares the type
 * constructors of two callable descriptors, in a third it widens a bounding box from matrix-mapped
 * points, and in a fourth it reacts when a surface update future completes. Every ImageReader
 * method locks on cause and casts WEB_CLIENT_NAME, so only the one-argument constructor prepares
 * an instance for them. The companion resolves dynamic ranges: findMatchingRange returns the first
 * candidate that passes isCandidateValid (a constraint check, then isCompatible), and
 * updateConstraints narrows a constraint set in place.
 */
package app.camera.video

import android.media.Image
import android.media.ImageReader
import android.text.TextUtils
import android.view.Surface
import androidx.camera.core.DynamicRange
import androidx.camera.video.P_2
import androidx.camera.video.U_2
import app.compat.ProfileConstraints
import app.concurrent.CallbackFuture
import app.descriptors.TypeParameterInfo
import app.futures.ContextCallback
import app.image.ImageFrame
import app.image.ImageListenerRelay
import app.image.ImageProxyImpl
import app.livedata.ClassLoaderUtils
import app.main.RangeProfilesHolder
import app.provider.Logging2
import app.resolve.CallablePairMatcher
import app.resolve.DescriptorEquivalence
import app.tasks.ImageAvailableListener
import app.tasks.ImageReaderHandle
import app.util.Checks
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.d_2
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

// The three fields serve several roles: an ImageReader with its lock, a pair of descriptors,
// a matrix with its bounds, or a surface update future with its owner.
class ImageReaderSurfaceProxy(
    @JvmField var JSON_KEYS: Boolean,
    @JvmField var WEB_CLIENT_NAME: Any?,
    @JvmField var cause: Any?
) : ContextCallback<Void>, ImageReaderHandle, d_2 {
    /**
     * This constructor leaves every field empty, to be assigned later for one role. Calling an
     * ImageReader method before cause is set throws NullPointerException at cause!!.
     */
    constructor() : this(false, null, null)
    /**
     * In the ImageReader role, JSON_KEYS starts true, meaning no listener is installed, and a new
     * Any serves as the lock shared by every reader method.
     */
    constructor(imageReader: ImageReader) : this(true, imageReader, Any())

    override fun getMaxImages2(): Int {
        synchronized(cause!!) {
            val imageReader = WEB_CLIENT_NAME as ImageReader
            return imageReader.maxImages
        }
    }

    override fun acquireNextImage2(): ImageFrame? {
        synchronized(cause!!) {
            var acquireNextImage: Image? = null
            var imageProxyImpl: ImageProxyImpl? = null
            try {
                val imageReader = WEB_CLIENT_NAME as ImageReader
                acquireNextImage = imageReader.acquireNextImage()
            } catch (e: RuntimeException) {
                // Only this exact message is swallowed, so that failure returns null. Any other
                // RuntimeException propagates.
                if ("ImageReaderContext is not initialized" != e.message) {
                    throw e
                }
            }
            // A null Image, meaning nothing is queued, also returns null instead of a wrapper.
            if (acquireNextImage != null) imageProxyImpl = ImageProxyImpl(acquireNextImage)
            return imageProxyImpl
        }
    }

    /**
     * Two constructors match if they are equal, or if both classifiers are TypeParameterInfo and
     * DescriptorEquivalence accepts them. That check is given the descriptor pair in
     * WEB_CLIENT_NAME and cause, with JSON_KEYS passed as its flag.
     */
    override fun a(constructor: TypeConstructor, constructor2: TypeConstructor): Boolean {
        // Both casts run before the equality shortcut, so a field of the wrong type throws even
        // when the constructors are equal.
        val a: CallableDescriptor = WEB_CLIENT_NAME as CallableDescriptor
        val b: CallableDescriptor = cause as CallableDescriptor

        if (constructor == constructor2) return true

        val classifier = constructor.a()
        val classifier2 = constructor2.a()
        if (classifier !is TypeParameterInfo || classifier2 !is TypeParameterInfo) return false

        return DescriptorEquivalence.INSTANCE.areTypeParametersEquivalent(
            classifier,
            classifier2,
            JSON_KEYS,
            CallablePairMatcher(a, b)
        )
    }

    /**
     * This follows the same null and exception rules as acquireNextImage2.
     * ImageReader.acquireLatestImage also discards older queued images.
     */
    override fun acquireLatestImage(): ImageFrame? {
        synchronized(cause!!) {
            var acquireLatestImage: Image? = null
            var imageProxyImpl: ImageProxyImpl? = null
            try {
                val imageReader = WEB_CLIENT_NAME as ImageReader
                acquireLatestImage = imageReader.acquireLatestImage()
            } catch (e: RuntimeException) {
                if ("ImageReaderContext is not initialized" != e.message) {
                    throw e
                }
            }
            if (acquireLatestImage != null) imageProxyImpl = ImageProxyImpl(acquireLatestImage)
            return imageProxyImpl
        }
    }

    override fun close() {
        synchronized(cause!!) {
            val imageReader = WEB_CLIENT_NAME as ImageReader
            imageReader.close()
        }
    }

    /**
     * Cancellation is expected and ignored. Any other failure is only logged and changes no state.
     */
    override fun onFailure(th: Throwable) {
        if (th !is CancellationException) {
            Logging2.logError(th, "VideoCapture", "Surface update completed with unexpected exception")
        }
    }

    override fun getImageFormat2(): Int {
        synchronized(cause!!) {
            val imageReader = WEB_CLIENT_NAME as ImageReader
            return imageReader.imageFormat
        }
    }

    override fun setImageListener(listener: ImageAvailableListener, executor: Executor) {
        synchronized(cause!!) {
            // This marks that a listener is installed; clearImageListener sets the flag back to
            // true.
            JSON_KEYS = false
            val relay = ImageListenerRelay(this, executor, listener)
            val imageReader = WEB_CLIENT_NAME as ImageReader
            // Reader callbacks arrive on the handler from ClassLoaderUtils.handler(), and the
            // relay receives this proxy, the executor and the listener.
            imageReader.setOnImageAvailableListener(relay, ClassLoaderUtils.handler())
        }
    }

    override fun getHeight(): Int {
        synchronized(cause!!) {
            val imageReader = WEB_CLIENT_NAME as ImageReader
            return imageReader.height
        }
    }

    override fun getSurface(): Surface {
        synchronized(cause!!) {
            val imageReader = WEB_CLIENT_NAME as ImageReader
            return imageReader.surface
        }
    }

    override fun getWidth(): Int {
        synchronized(cause!!) {
            val imageReader = WEB_CLIENT_NAME as ImageReader
            return imageReader.width
        }
    }

    override fun clearImageListener() {
        synchronized(cause!!) {
            JSON_KEYS = true
            val imageReader = WEB_CLIENT_NAME as ImageReader
            imageReader.setOnImageAvailableListener(null, null)
        }
    }

    // Maps the point through the 4x4 matrix and widens the bounds [minX, maxX, minY, maxY];
    // the perspective divide is skipped when JSON_KEYS is set.
    fun TriggerEvent(x: Double, y: Double) {
        // The x output uses matrix indices 0, 4 and 12, the y output uses 1, 5 and 13, and the
        // divisor uses 3, 7 and 15.
        val matrix = WEB_CLIENT_NAME as DoubleArray

        // For example, with an identity matrix and JSON_KEYS false, the divisor is 0*x + 0*y + 1 =
        // 1, so (2, 3) maps to (2, 3). A divisor of zero makes scale infinite.
        val scale = 1.0 / if (JSON_KEYS) 1.0 else (matrix[3] * x + matrix[7] * y + matrix[15])

        var partial = matrix[0] * x
        val mappedX = (partial + matrix[4] * y + matrix[12]) * scale

        partial = matrix[1] * x
        val mappedY = (partial + matrix[5] * y + matrix[13]) * scale

        val bounds = cause as DoubleArray

        // Because this is else-if, a value below the minimum never also raises the maximum. With
        // bounds [0, 10, 0, 10], mappedX 12 sets maxX to 12, mappedX -1 sets minX to -1, and 5
        // changes nothing.
        if (mappedX < bounds[0]) {
            bounds[0] = mappedX
        } else if (mappedX > bounds[1]) {
            bounds[1] = mappedX
        }
        if (mappedY < bounds[2]) {
            bounds[2] = mappedY
        } else if (mappedY > bounds[3]) {
            bounds[3] = mappedY
        }
    }

    override fun onSuccess(result: Void?) {
        // In this role, cause holds the owner and WEB_CLIENT_NAME holds the future this callback
        // was attached to.
        val owner: P_2 = cause as P_2

        val surfaceUpdateFuture: CallbackFuture? = WEB_CLIENT_NAME as CallbackFuture?

        if (surfaceUpdateFuture !== owner.u) {
            return
        }

        val previousInternalState: U_2 = owner.w

        // An INACTIVE owner stays inactive, and a completion never reactivates it.
        if (previousInternalState == U_2.INACTIVE) {
            return
        }

        val newInternalState: U_2
        newInternalState = if (JSON_KEYS) U_2.ACTIVE_STREAMING else U_2.ACTIVE_NON_STREAMING
        // Only an actual change is stored and passed to owner.N().g, so repeating the same state
        // notifies nothing.
        if (newInternalState != previousInternalState) {
            owner.w = newInternalState
            owner.N().g(newInternalState)
        }
    }

    companion object {
        @JvmStatic
        fun isCompatible(range: DynamicRange, candidate: DynamicRange): Boolean {
            // Precondition: candidate.b() must be true, otherwise checkState fails.
            Checks.checkState(
                "Fully specified range is not actually fully specified.",
                candidate.b()
            )
            val encoding = range.a
            val candidateEncoding = candidate.a
            // With encodings: range 2 against candidate 1 is rejected, range 0 or 2 accepts any
            // other candidate, and any other range value needs an exact match. For example, range
            // 3 against candidate 3 passes, but 3 against 4 fails.
            if ((encoding == 2 && candidateEncoding == 1) || (encoding != 2 && encoding != 0 && encoding != candidateEncoding)) {
                return false
            }
            val bitDepth = range.b
            // A bitDepth of 0 accepts any candidate depth. Range (3, 10) against candidate (3, 8)
            // returns false.
            return bitDepth == 0 || bitDepth == candidate.b
        }

        @JvmStatic
        fun isCandidateValid(
            range: DynamicRange,
            candidate: DynamicRange,
            constraints: HashSet<DynamicRange?>
        ): Boolean {
            // Constraint membership is checked first, so an out-of-constraint candidate is logged
            // and rejected without calling isCompatible.
            if (!constraints.contains(candidate)) {
                Logging2.log(
                    "DynamicRangeResolver",
                    "Candidate Dynamic range is not within constraints.\nDynamic range to resolve:\n  " + range + "\nCandidate dynamic range:\n  " + candidate
                )
                return false
            }
            return isCompatible(range, candidate)
        }

        @JvmStatic
        fun findMatchingRange(
            range: DynamicRange,
            candidates: LinkedHashSet<DynamicRange>,
            constraints: HashSet<DynamicRange?>
        ): DynamicRange? {
            var candidate: DynamicRange?
            if (range.a != 1) {
                // Iteration follows the LinkedHashSet's insertion order, so the earliest valid
                // candidate wins.
                val it = candidates.iterator()
                while (true) {
                    if (!it.hasNext()) {
                        // When the candidates run out with none valid, the result is null.
                        candidate = null
                        break
                    }

                    candidate = it.next()

                    Checks.checkNotNull(candidate, "Fully specified DynamicRange cannot be null.")
                    Checks.checkState(
                        "Fully specified DynamicRange must have fully defined encoding.",
                        candidate.b()
                    )
                    // Candidates with encoding 1 are skipped without validation.
                    if (candidate.a == 1) {
                        continue
                    } else if (isCandidateValid(range, candidate, constraints)) {
                        break
                    }
                }
                return candidate
            }
            return null
        }

        @JvmStatic
        fun updateConstraints(set: HashSet<DynamicRange?>, dynamicRange: DynamicRange, profiles: RangeProfilesHolder) {
            // Precondition: the set must not be empty when this is called.
            Checks.checkState("Cannot update already-empty constraints.", !set.isEmpty())
            val requestConstraints: Set<DynamicRange> = (profiles.impl as ProfileConstraints).constraintsFor(dynamicRange)
            // When the profile gives no constraints for this range, the set is left untouched.
            if (requestConstraints.isEmpty()) return

            // A copy is taken before narrowing so the error message can still list the original
            // constraints.
            val existing: HashSet<DynamicRange?> = HashSet(set)
            // This narrows the set in place to its intersection with the request. For example, {A,
            // B, C} against {B, D} leaves {B}, while against {D} it leaves the set empty, and that
            // empty set remains after the exception below.
            set.retainAll(requestConstraints)
            if (set.isEmpty()) {
                val joinedConstraints = TextUtils.join("\n  ", requestConstraints)
                val joinedExisting = TextUtils.join("\n  ", existing)
                throw IllegalArgumentException("Constraints of dynamic range cannot be combined with existing constraints.\nDynamic range:\n  " + dynamicRange + "\nConstraints:\n  " + joinedConstraints + "\nExisting constraints:\n  " + joinedExisting)
            }
        }
    }
}
