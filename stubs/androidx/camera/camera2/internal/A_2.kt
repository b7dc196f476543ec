// Stand-in: a CameraX camera2 session's owner under its R8 name: d is its scheduled executor.
package androidx.camera.camera2.internal

import java.util.concurrent.ScheduledExecutorService

class A_2(@JvmField val d: ScheduledExecutorService)
