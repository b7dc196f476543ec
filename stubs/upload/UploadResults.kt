// Stand-in: Datadog's default upload status (nothing sent, no code).
package upload

object UploadResults {
    @JvmField val DEFAULT = UploadResult(false, 0)
}
