// Stand-in: Datadog's DataUploader: sends a batch and says how it went.
package upload

import com.datadog.android.core.internal.persistence.BatchId
import sdkcontext.SdkContext

interface Uploader {
    fun uploadBatch(context: SdkContext, batch: List<*>, data: ByteArray?, id: BatchId?): UploadResult?
}
