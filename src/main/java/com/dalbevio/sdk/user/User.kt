package com.dalbevio.sdk.user

import com.dalbevio.sdk.Dalbevio
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import com.dalbevio.sdk.core.exception.printTrace
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.launch
import kotlinx.datetime.format
import unnamed.ErrorLevel
import unnamed.Logger2
import unnamed.generateRandomId
import unnamed.toDalbevioException

/**
 * Creates a new Dalbevio user associated with a unique application user ID, full name, and email address.
 *
 * This function validates the parameters and sends a request to the Dalbevio API to create a user profile
 * using the provided identifying information. All three fields (`appUserId`, `fullName`, and `email`) are required.
 *
 * @param appUserId A unique identifier for the user within the application's domain.
 * @param fullName The full name of the user.
 * @param email The email address of the user.
 *
 * @return The response of the API request.
 */
@OptIn(ExperimentalTime::class)
suspend fun createDalbevioUser(appUserId: String, fullName: String, email: String): RemoteProfileApiResponse {
    val name = "create_dalbevio_user"
    // Any failure in this block, including a validation error, is logged and rethrown as a
    // Dalbevio exception, so the function never returns a value on failure.
    return runCatching {
        // Validation runs before the API is built, so rejected input never reaches the remote
        // call.
        validateParameters(appUserId, fullName, email)
        val profileRemoteDataSource = Dalbevio.instance().apiFactory().remoteProfileApi()
        val requestId = generateRandomId()
        profileRemoteDataSource.fetchRemote(requestId, appUserId, fullName, email)
    }.getOrElse {
        val level = ErrorLevel
        // Logs the failure in the background through the registered sinks.
        if (Logger2.sinks.isNotEmpty() && 1 <= Logger2.minLevel.priority) {
            // The time is read before launching, so the log shows when the failure was caught
            // rather than when the coroutine runs.
            val now = Logger2.clock.now()
            Logger2.scope.launch {
                val builder = StringBuilder("[")
                builder.append(now.format(Logger2.timeFormat, Logger2.timeZone))
                builder.append("] ")
                // A blank name gives just " Exception caught", with a leading space.
                val message = (if (name.isNotBlank()) "[$name]" else "") + " Exception caught"
                var line = builder.append(message).append('\n').append(it.stackTraceToString()).toString()
                if (Logger2.interceptors.isNotEmpty()) {
                    for (interceptor in Logger2.interceptors) {
                        // Interceptors run in list order, each getting the previous one's output.
                        line = interceptor.intercept(level, line)
                    }
                }
                for (sink in Logger2.sinks) {
                    sink.log(level, line)
                }
            }
        }
        printTrace(it)
        // The launched logging is not awaited, so this throw can happen before the sinks have
        // written anything.
        throw it.toDalbevioException()
    }
}

@Throws(IncorrectArgumentsException::class)
fun validateParameters(
    appUserId: String,
    fullName: String,
    email: String
) {
    // Checks run in order and the first failure throws. For example, "Ann  Lee" passes the length
    // and letter checks but fails the double-space check.
    if (appUserId.length < 8) {
        throw IncorrectArgumentsException("appUserId must be at least 8 characters.")
    }
    if (fullName.isEmpty()) {
        throw IncorrectArgumentsException("fullName cannot be empty.")
    }
    if (fullName.length > 50) {
        throw IncorrectArgumentsException("fullName must not exceed 50 characters.")
    }
    // \p{L} accepts letters of any script, and \s accepts any whitespace character, not only the
    // space.
    if (!Regex("^[\\p{L}\\s]+$").matches(fullName)) {
        throw IncorrectArgumentsException("fullName must contain only letters and spaces.")
    }
    if (fullName.contains("  ") || fullName.startsWith(" ") || fullName.endsWith(" ")) {
        throw IncorrectArgumentsException("fullName must not contain unescaped spaces.")
    }

    val emailRegex = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
    if (!emailRegex.matches(email)) {
        throw IncorrectArgumentsException("email is not valid.")
    }
}

/** What createDalbevioUser answers: the created user's id, as the API returns it. */
typealias RemoteProfileApiResponse = String
