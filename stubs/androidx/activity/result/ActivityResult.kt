// Stand-in: AndroidX Activity's ActivityResult: a result code and the intent that came back.
package androidx.activity.result

import android.content.Intent

data class ActivityResult(val resultCode: Int, val data: Intent?)
