// ktor's CaseInsensitiveMap under its R8 name.
package io.ktor.util

typealias i<V> = CaseInsensitiveMap<V>
