// Stand-in for the Flutter embedding's FlutterActivity: it creates the engine, lets the app
// configure it (plugins) and shows the platform views; no Flutter UI is drawn here.
package io.flutter.embedding.android

import android.app.Activity
import android.os.Bundle
import app.bridge2.BridgeChannel
import io.flutter.embedding.engine.FlutterEngine

open class FlutterActivity : Activity(), androidx.lifecycle.LifecycleOwner {
    var flutterEngine: FlutterEngine? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val engine = BridgeChannel(this)
        flutterEngine = engine
        configureFlutterEngine(engine)
    }

    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {}

    override fun onDestroy() {
        flutterEngine?.destroy()
        super.onDestroy()
    }
}
