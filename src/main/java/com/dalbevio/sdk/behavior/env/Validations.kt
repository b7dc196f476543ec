/*
 * Declares named validation singletons and maps name strings back to them.
 */
package com.dalbevio.sdk.behavior.env

object Validations {
    object DeviceConnected : Validation {
        override val name: String = "DeviceConnected"
    }

    object PeerConnected : Validation {
        override val name: String = "PeerConnected"
    }
    
    object SleepExtended : Validation {
        override val name: String = "SleepExtended"
    }

    object NoConcurrentSession : InitValidation {
        override val name: String = "NoConcurrentSession"
    }
    object NoStartedActivity : InitValidation {
        override val name: String = "NoStartedActivity"
    }

    /**
     * Only "DeviceConnected" resolves; every other name, including the other objects declared
     * here, returns null.
     */
    internal fun fromName(name: String): Validation? =
        when (name) {
            DeviceConnected.name -> DeviceConnected
            else -> null
        }

    /**
     * Unresolved names are dropped and order is kept, so ["DeviceConnected", "Foo"] yields one
     * element.
     */
    internal fun fromNames(names: Array<String>): Array<Validation> =
        names.mapNotNull { name ->
            fromName(name)
        }.toTypedArray()
}
