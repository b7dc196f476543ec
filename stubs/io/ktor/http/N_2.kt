// Stands in for ktor's Url under its R8 name (io.ktor.http.N_2), as the fallback-host log lines
// use it: the public io.ktor.http.Url (its host, R8's field b, is unnamed.b).
package io.ktor.http

typealias N_2 = Url
