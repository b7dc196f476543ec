// Stand-in: the Flutter engine under the name the app's plugin binding holds it by.
package app.bridge2

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine

class BridgeChannel(context: Context) : FlutterEngine(context)
