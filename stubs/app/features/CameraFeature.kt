// Stand-in: CameraX's group feature under the name DispatchThunk uses: it tells its type.
package app.features

import androidx.camera.core.featuregroup.impl.feature.FeatureTypeInternal

fun interface CameraFeature {
    fun featureType(): FeatureTypeInternal
}
