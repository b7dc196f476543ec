// Stand-in: androidx.window's Version under its R8 field names: a = major, b = minor, c = patch.
package androidx.window.core

class Version(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int)
