// Stand-in: androidx.navigation's NavOptions under its R8 name (no member of it is called): whether
// a navigation reuses the top entry of its destination.
package androidx.navigation

class D_2(@JvmField val singleTop: Boolean)
