// Stand-in: CameraX's DynamicRangeProfiles compat: the dynamic ranges a range may be combined
// with in one session.
package app.compat

import androidx.camera.core.DynamicRange

class ProfileConstraints(private val constraints: Map<DynamicRange, Set<DynamicRange>>) {
    fun constraintsFor(range: DynamicRange): Set<DynamicRange> = constraints[range].orEmpty()
}
