// Stand-in: Datadog's EventBatchWriter under its R8 name: the batch being written, as the events
// written to it with their types.
package com.datadog.android.api.storage

class b_2 {
    @JvmField
    val events = ArrayList<Pair<Any?, c_2>>()
}
