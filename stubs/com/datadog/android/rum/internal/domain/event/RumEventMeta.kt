// Stands in for Datadog's RUM event metadata (not served as a jar): a() is its JSON form, which
// each kind of metadata fills with its fields.
package com.datadog.android.rum.internal.domain.event

import com.google.gson.JsonObject

abstract class RumEventMeta {
    open fun a(): JsonObject = JsonObject()
}
