// Stand-in: an R8-merged listener class (named after Firebase auth's package) as the barcode
// frame analysis uses it: kind 27 hands a task's result to a one-argument function, kind 28 a
// task's failure to the scanner.
package io.flutter.plugins.firebase.auth

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import dev.steenbakker.mobile_scanner.MobileScanner

class b_2(private val target: Any, private val kind: Int) : OnSuccessListener<Any?>, OnFailureListener {
    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(result)
    }

    override fun onFailure(e: Exception) {
        when (kind) {
            28 -> (target as MobileScanner).onScanFailure(e)
            else -> throw IllegalStateException("kind $kind takes no failure")
        }
    }
}
