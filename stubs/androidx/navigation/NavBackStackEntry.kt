// Stand-in: androidx.navigation's NavBackStackEntry: an entry of the back stack, by id.
package androidx.navigation

class NavBackStackEntry(val id: String)
