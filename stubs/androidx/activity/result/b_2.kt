// Stand-in: AndroidX activity's ActivityResultCallback under its R8 name: d = onActivityResult.
package androidx.activity.result

fun interface b_2 {
    fun d(result: Any?)
}
