// Stand-in name: the executor CameraX's audio source and stream report on.
package scheduling

typealias AudioRecordCallback = java.util.concurrent.Executor
