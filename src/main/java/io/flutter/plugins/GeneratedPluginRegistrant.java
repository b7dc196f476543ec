package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/** Registers the app's plugins with the engine, as Flutter's tool generates it. */
public final class GeneratedPluginRegistrant {
  private GeneratedPluginRegistrant() {}

  public static void registerWith(FlutterEngine flutterEngine) {
    flutterEngine.getPlugins().add(new app.welredex.WelreDexPlugin());
    flutterEngine.getPlugins().add(new com.elribex.flutter_sdk.FlutterSdkPlugin());
  }
}
