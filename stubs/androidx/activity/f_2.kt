// Stand-in: an R8-merged observer class (kind 1: FragmentNavigator's observer of one back stack
// entry's fragment), as the navigator makes it: its kind, navigator and entry.
package androidx.activity

class f_2(@JvmField val kind: Int, @JvmField val navigator: Any, @JvmField val entry: Any)
