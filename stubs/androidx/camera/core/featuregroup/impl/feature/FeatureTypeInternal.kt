// Stand-in: CameraX's feature types of a feature group.
package androidx.camera.core.featuregroup.impl.feature

enum class FeatureTypeInternal { DYNAMIC_RANGE, FPS_RANGE, VIDEO_STABILIZATION, IMAGE_FORMAT }
