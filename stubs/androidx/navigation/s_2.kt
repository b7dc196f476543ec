// Stand-in: NavDeepLink's query parameter under its R8 name: b = the argument names it binds.
package androidx.navigation

class s_2(@JvmField val b: List<String>)
