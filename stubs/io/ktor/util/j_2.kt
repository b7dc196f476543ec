@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Stand-in name: ktor's CaseInsensitiveString (served, ktor-utils) under its R8 name.
package io.ktor.util

typealias j_2 = CaseInsensitiveString
