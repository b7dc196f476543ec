// Stand-in: androidx.navigation's NavDeepLink under its R8 name: d = the argument names of its path,
// h_2 = its query parameters by name (lazy), k = the argument names of its fragment (lazy).
package androidx.navigation

class v_2(@JvmField val d: List<String>, @JvmField val h_2: Lazy<Map<String, s_2>>, @JvmField val k: Lazy<List<String>>)
