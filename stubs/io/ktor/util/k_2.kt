// Stand-in name: ktor's Attributes under its R8 name (e = put, app/threading/KtorNames.kt).
package io.ktor.util

typealias k_2 = Attributes
