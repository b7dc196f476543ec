// Stand-in: Datadog's Deserializer: a model from its stored form, or null where it can't be read.
package com.datadog.android.core.internal.persistence

fun interface Deserializer<P, R> {
    fun deserialize(model: P): R?
}
