// Stand-in name for ktor's client Logger (io.ktor:ktor-client-logging, served as a jar) under the
// R8 name the recovered files use.
package io.ktor.client.plugins.logging

typealias g_2 = Logger
