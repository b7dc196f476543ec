// Stand-in: CameraX's CameraInternal.
package cameraimpl

interface CameraHandle
