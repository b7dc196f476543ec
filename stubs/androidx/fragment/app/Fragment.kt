// Stand-in: androidx.fragment's Fragment; its callers only hold one.
package androidx.fragment.app

open class Fragment
