// Stand-in: kotlin-reflect's array argument visitor bound to the visitor that made it (kind picks
// the argument it collects).
package annotationvalues

import annotationargs.ContributedClassProvider

class NameBinding(@JvmField val owner: Any?, @JvmField val kind: Int) : ContributedClassProvider
