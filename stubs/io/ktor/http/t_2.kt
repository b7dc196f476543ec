// Stand-in name: ktor's StringValues (the real one) under the R8 name the header merge uses.
package io.ktor.http

typealias t_2 = io.ktor.util.StringValues
