// Stand-in name: androidx.lifecycle's LiveData under its R8 name.
package androidx.lifecycle

typealias A_2<T> = LiveData<T>
