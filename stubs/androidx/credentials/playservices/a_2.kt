// Stand-in: the play-services credentials provider's success function under its R8 name: it takes
// the task's result.
package androidx.credentials.playservices

class a_2(@JvmField val onResult: (Any?) -> Unit)
