// Stand-in: Media3's Format as the subtitle parser factory takes it: its sample MIME type.
package format

class UpdateService(val sampleMimeType: String?)
