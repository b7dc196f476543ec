// Stand-in: ktor's TypeInfo under its R8 name, the real one.
package oa

typealias a_2 = io.ktor.util.reflect.TypeInfo
