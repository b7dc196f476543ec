// Stand-in: androidx.window's WindowAreaComponent validator under its R8 name: a_4 = the class loader
// the extension classes are loaded from.
package androidx.window.area

class b_2(@JvmField val a_4: ClassLoader)
