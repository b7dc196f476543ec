// Stand-in: Datadog's UploadStatus: whether a batch was sent, and its HTTP code.
package upload

class UploadResult(val sent: Boolean, val code: Int)
