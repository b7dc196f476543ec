// Stand-in: Datadog's DataWriter under its R8 name: h writes an event of a type to a batch (false
// where nothing was written).
package com.datadog.android.api.storage

open class a_2 {
    open fun h(writer: b_2, element: Any?, eventType: c_2): Boolean {
        if (element == null) return false
        writer.events.add(element to eventType)
        return true
    }
}
