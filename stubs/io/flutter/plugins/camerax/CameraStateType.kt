// Stand-in: the CameraX plugin's camera state types as Dart reads them (an enum, by ordinal).
package io.flutter.plugins.camerax

enum class CameraStateType { CLOSED, CLOSING, OPEN, OPENING, PENDING_OPEN, UNKNOWN }
