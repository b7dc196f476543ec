/*
 * Checks that handleFailureResponse answers only a result bundle that carries the FAILURE_RESPONSE
 * flag. For such a bundle it builds an error from the bundle's exception type and message through
 * toError, passes that error to the callback's m and returns true. An unflagged bundle returns
 * false and reaches no callback.
 */
package credential.callbacks

import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.e
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A result bundle's failure answer: through CredentialTask's kind 2 to the callback's error. */
@RunWith(RobolectricTestRunner::class)
class FailureResponseTest {
    private val errors = mutableListOf<Any?>()
    /**
     * Collects every error that m receives. onResult throws, so any path that treats a failure as
     * a success fails the test.
     */
    private val callback = object : e {
        override fun onResult(result: Any?) = throw AssertionError("a failure gave a result")

        override fun m(error: Any?) {
            errors += error
        }
    }
    private val toError = { type: String?, message: String? -> IllegalStateException("$type: $message") }
    /**
     * Runs each task on the calling thread, so errors is already filled when handle returns and
     * the assertions need no waiting.
     */
    private val run = Executor { it.run() }

    private fun handle(bundle: Bundle) =
        CredentialResponseHandler.handleFailureResponse(bundle, toError, run, callback, CancellationSignal())

    @Test
    fun onlyABundleFlaggedAsFailureReachesTheCallbackAsTheConvertedError() {
        assertFalse(handle(Bundle().apply { putString("EXCEPTION_TYPE", "TYPE") }))
        assertTrue(errors.isEmpty())

        val failure = Bundle().apply {
            putBoolean("FAILURE_RESPONSE", true)
            putString("EXCEPTION_TYPE", "GET_NO_CREDENTIALS")
            putString("EXCEPTION_MESSAGE", "no account")
        }
        assertTrue(handle(failure))
        // The assertion shows that the missing type and message reach toError as null, which the
        // template turns into "null: null".
        assertTrue(handle(Bundle().apply { putBoolean("FAILURE_RESPONSE", true) }))
        assertEquals(listOf("GET_NO_CREDENTIALS: no account", "null: null"), errors.map { (it as Exception).message })
    }
}
