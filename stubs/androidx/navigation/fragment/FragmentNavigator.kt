// Stand-in: androidx.navigation's FragmentNavigator, as a fragment observer holds it.
package androidx.navigation.fragment

class FragmentNavigator
