// Stand-in name: the function reference a DRM session request carries, BridgeInvoker's name in
// app.analysis.
package app.rtsp

typealias SuspendFunctionRef = app.analysis.SuspendFunctionRef
