// Stand-in: the Flutter engine's TextureRegistry.SurfaceLifecycle under its R8 name.
package io.flutter.view

@Suppress("EnumEntryName")
enum class t_2 { manual, resetInBackground }
