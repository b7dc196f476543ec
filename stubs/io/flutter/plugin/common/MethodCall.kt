// Stand-in for the Flutter engine's MethodCall: a method name and its arguments (a map, a JSON
// object or a single value).
package io.flutter.plugin.common

import org.json.JSONObject

open class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> arguments(): T? = arguments as T?

    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = when (arguments) {
        null -> null
        is Map<*, *> -> arguments[key] as T?
        is JSONObject -> arguments.opt(key).takeUnless { it == JSONObject.NULL } as T?
        else -> throw ClassCastException()
    }

    /** The method name and [argument] under their R8 names a (A9.l_2 in the app's build). */
    val a: String get() = method

    fun <T> a(key: String): T? = argument(key)

    fun hasArgument(key: String): Boolean = when (arguments) {
        null -> false
        is Map<*, *> -> arguments.containsKey(key)
        is JSONObject -> arguments.has(key)
        else -> throw ClassCastException()
    }
}
