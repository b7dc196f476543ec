// Stand-in name: ktor's Cookie (the real one) under its R8 name; its name is read as a (see
// app/callbacks/CallNames.kt).
package io.ktor.http

typealias f_2 = Cookie
