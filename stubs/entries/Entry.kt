// Stand-in: an entry that a holder keeps.
package entries

class Entry(val key: String, val value: Any?)
