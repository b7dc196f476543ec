package unnamed

import com.dalbevio.sdk.api.FileType
import com.dalbevio.sdk.api.Uploader
import io.ktor.client.HttpClient
import java.io.File
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class FileUploader internal constructor(
    internal val uploadContext: UploadStoreRunner,
    private val client: HttpClient
) : Uploader {
    /** Where upload targets come from, and the client the bytes go through. */
    internal val api: UploadStoreRunner get() = uploadContext
    internal val httpClient: HttpClient get() = client

    /** Bytes between two progress events: see [computeChunkSize]. */
    internal fun progressInterval(size: Int): Long = computeChunkSize(size.toLong())

    private fun uploadFileFlow(filePath: String, fileType: FileType?, chunkSize: Int, maxRetries: Int) =
        channelFlow { uploadCoroutine(fileType, filePath, maxRetries, this@FileUploader, chunkSize) }

    /** In-memory data is uploaded as a file of its type, under a new name, from a temporary copy. */
    private fun uploadBytesFlow(contents: ByteArray, fileType: FileType, chunkSize: Int, maxRetries: Int) = channelFlow {
        val file = File(System.getProperty("java.io.tmpdir"), "${generateRandomId()}.${fileType.extension}")
        try {
            file.writeBytes(contents)
            uploadCoroutine(fileType, file.path, maxRetries, this@FileUploader, chunkSize)
        } finally {
            file.delete()
        }
    }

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

/** The uploader's link to the API, under the name FileUploader gives it. */
typealias UploadStoreRunner = upload.UploadContext
