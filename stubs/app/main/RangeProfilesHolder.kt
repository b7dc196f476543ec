// Stand-in: CameraX's DynamicRangeProfilesCompat: impl = the profiles behind it.
package app.main

class RangeProfilesHolder(@JvmField val impl: Any)
