package unnamed

import com.dalbevio.sdk.core.device.DeviceModel
import com.dalbevio.sdk.core.device.DeviceSide
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext

/**
 * Returns the module currently tagged in the coroutine context, or Global when untagged.
 */
suspend fun currentSide(): DeviceSide {
    return currentCoroutineContext()[DeviceSideContext]?.primarySide ?: DeviceSide.Global
}

// Returns the secondary side tagged in the coroutine context, if any.
suspend fun currentSideOrNull(): DeviceSide? {
    return currentCoroutineContext()[DeviceSideContext]?.secondarySide
}

/**
 * The new tag replaces any outer one for the block, so secondarySide becomes null unless passed
 * again.
 */
suspend fun <T> withSide(
    side: DeviceSide = DeviceSide.Global,
    secondarySide: DeviceSide? = null,
    block: suspend () -> T,
): T {
    return withContext(
        currentCoroutineContext() + DeviceSideContext(
            primarySide = side,
            secondarySide = secondarySide
        )
    ) {
        block()
    }
}

/**
 * Executes the supplied suspend block once for each device [sides] entry, tagging each
 * invocation with its `DeviceSide` context.
 *
 * @param sides Sides to iterate.
 * @param block Block invoked per side.
 * @return Map keyed by `DeviceSide` to each block result.
 */
suspend fun <R>mapSides(
    sides: Array<DeviceSide>,
    block: suspend (DeviceSide) -> R,
): Map<DeviceSide, R> = withContext(currentCoroutineContext()) {
    val result = mutableMapOf<DeviceSide, R>()
    // Sides run one after another; a repeated side reruns the block and its later result
    // overwrites the map entry.
    for (side in sides) {
        val output = withSide(side) {
            block(side)
        }
        result[side] = output
    }
    result
}

suspend inline fun DeviceModel.ZT5LV5B2.isMainModule(): Boolean {
    // Untagged callers, which read as Global, also count as the main module.
    return currentSide() == mainModule || currentSide() == DeviceSide.Global
}
