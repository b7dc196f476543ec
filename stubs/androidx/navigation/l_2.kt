// Stand-in: androidx.navigation's NavController's navigator state under its R8 name: h is the
// controller it belongs to.
package androidx.navigation

class l_2(@JvmField val h: NavController)
