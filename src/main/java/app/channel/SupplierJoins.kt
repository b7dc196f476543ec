package app.channel

import com.dalbevio.init.AppContextHolder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import unnamed.ActivityChunk
import unnamed.ActivityCreateRequest

// The members ValueSupplier calls under the names it uses.

/** Whether the app is debuggable (ValueSupplier kind 8), as AppContextHolder reads it once. */
internal fun AppContextHolder.isDebuggable(): Boolean = isDebuggable

/** The serializer of ActivityCreateRequest's chunks (ValueSupplier kind 9). */
fun ActivityCreateRequest.Companion.chunksSerializer(): KSerializer<List<ActivityChunk>> = ListSerializer(ActivityChunk.serializer())
