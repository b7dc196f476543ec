// Stand-in: kotlin-reflect's JvmBuiltIns under the other name a caller gives it.
package builtins

typealias JvmBuiltinsHolder = PlatformBuiltIns
