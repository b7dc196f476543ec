// Stand-in: the Flutter embedding's FlutterPlugin interface under the name the app's plugins use;
// the engine hands each one its PluginBindings.
package app.flutter

interface FlutterPlugin {
    fun onAttachedToEngine(flutterPluginBinding: PluginBindings)

    fun onDetachedFromEngine(binding: PluginBindings)
}
