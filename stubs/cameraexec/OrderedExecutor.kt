// Stand-in: CameraX's SequentialExecutor: runs its tasks one at a time.
package cameraexec

import java.util.concurrent.Executor

interface OrderedExecutor : Executor
