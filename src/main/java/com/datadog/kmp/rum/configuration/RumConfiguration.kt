/*
 * Declares RumConfiguration, constructible only inside its module, with an empty nested Builder.
 */
package com.datadog.kmp.rum.configuration

class RumConfiguration internal constructor() {

    class Builder {

        companion object
    }
}
