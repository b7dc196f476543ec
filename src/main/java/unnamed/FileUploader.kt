package unnamed

import com.dalbevio.sdk.api.FileType
import com.dalbevio.sdk.api.Uploader
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class FileUploader internal constructor(
    private val uploadStore: UploadStoreRunner?,
    private val client: HttpClient
) : Uploader {
    /**
     * Wrapping in flow defers building the upload until the result is collected.
     */
    override fun upload(
        contents: ByteArray,
        fileType: FileType,
        chunkSize: Int,
        maxRetries: Int
    ) = flow { emitAll(uploadBytesFlow(contents, fileType, chunkSize, maxRetries)) }

    override fun upload(
        fileName: String,
        fileType: FileType?,
        chunkSize: Int,
        maxRetries: Int
    ) = flow { emitAll(uploadFileFlow(fileName, fileType, chunkSize, maxRetries)) }

    /**
     * Aims for about 10, 20 or 100 chunks by size band; 5 MiB gives 524288-byte chunks, and a
     * minimum of 1 means empty files never get zero.
     */
    fun computeChunkSize(size: Long): Long = when {
        size < 10 * 1024 * 1024 -> maxOf(size / 10, 1L)
        size < 100 * 1024 * 1024 -> maxOf(size / 20, 1L)
        else -> maxOf(size / 100, 1L)
    }
}
