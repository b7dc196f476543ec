// Stand-in: kotlin-reflect's JvmBuiltIns.Settings under the other name a caller gives it.
package builtins

typealias BuiltinsSettings = BuiltInsSettings.Settings
