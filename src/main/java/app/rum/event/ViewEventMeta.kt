/*
 * Holds a view's id, document version and accessibility flag as RUM event metadata, adding them to
 * the JSON object built by super.a().
 */
package app.rum.event

import com.datadog.android.rum.internal.domain.event.RumEventMeta
import com.google.gson.JsonObject

data class ViewEventMeta(
    val viewId: String,
    val documentVersion: Long,
    val hasAccessibility: Boolean?
) : RumEventMeta() {

    override fun a(): JsonObject {
        val serialized = super.a()
        serialized.addProperty("viewId", viewId)
        serialized.addProperty("documentVersion", documentVersion)
        // Gson stores a null flag as JSON null, so the key is always present.
        serialized.addProperty("hasAccessibility", hasAccessibility)
        return serialized
    }

    override fun toString(): String =
        "View(viewId=$viewId, documentVersion=$documentVersion, hasAccessibility=$hasAccessibility)"
}
