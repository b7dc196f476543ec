/*
 * A one-argument function that configures an UpdateService. An instance built from ClientSettings
 * turns strict mode off and appends a StatusValidator, while an instance built from an arity
 * throws for every call.
 */
package app.analytics2

import app.http.StatusValidator
import app.http.UpdateService
import app.network.ClientSettings
import kotlin.jvm.internal.Lambda

class ResponseValidatorConfigurer : Lambda<Unit>, Function1<Any, Unit> {
    val mode: Int

    constructor(arity: Int) : super(arity) {
        mode = 0
    }

    /**
     * The settings argument is never stored. Choosing this constructor only sets mode to 1.
     */
    constructor(settings: ClientSettings) : super(1) {
        mode = 1
    }

    override fun invoke(o: Any) {
        when (mode) {
            // Mode 0 rejects every argument.
            0 -> throw ClassCastException()
            else -> {
                // Any argument that is not an UpdateService fails this cast with
                // ClassCastException before anything is changed.
                val responseValidatorConfiguration = o as UpdateService
                responseValidatorConfiguration.strictMode = false
                responseValidatorConfiguration.responseValidators.add(StatusValidator(2, null))
            }
        }
    }
}
