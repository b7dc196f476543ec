package app.channel

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** A failed Dart proxy call is logged under its API's tag; a successful one is not logged. */
@RunWith(RobolectricTestRunner::class)
class ErrorLogCallbackTest {
    @Test
    fun onlyAFailureIsLoggedUnderTheTagOfItsKind() {
        ShadowLog.clear()
        val error = IllegalStateException("channel-error")
        ErrorLogCallback("registrar", 9).invoke(Result.success(Unit))
        ErrorLogCallback("registrar", 9).invoke(Result.failure<Unit>(error))
        ErrorLogCallback("registrar", 99).invoke(Result.failure<Unit>(error))
        val logged = ShadowLog.getLogs().filter { it.throwable === error }
        assertEquals(listOf("ImageAnalysis", "Camera2CameraControl"), logged.map { it.tag })
    }
}
