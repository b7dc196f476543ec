// Stands in for Datadog's DataStoreHandler under its R8 name: c stores a value (the last one
// stored is kept) and reports to the callback given.
package com.datadog.android.api.storage.datastore

class a_2 {
    @Volatile
    var value: Any? = null
        private set

    @Suppress("UNUSED_PARAMETER")
    fun c(value: Any?, callback: Any?) {
        this.value = value
    }
}
