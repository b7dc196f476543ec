// Stand-in: CameraX's Timebase, the clock a camera's frames are stamped with.
package app.tasks

enum class TimebaseSource { UPTIME, REALTIME }
