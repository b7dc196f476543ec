// Stand-in: the flutter_tts plugin: b = its method channel to Dart (null before it is attached).
package com.eyedeadevelopment.fluttertts

import io.flutter.plugin.common.MethodChannel

class FlutterTtsPlugin {
    @JvmField
    var b: MethodChannel? = null
}
