// Stand-in: CameraX's ImageReaderProxy under the name its image listener reads: the handle the
// listeners already take.
package app.tasks

typealias ImageSource = ImageReaderHandle
