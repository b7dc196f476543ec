// Stand-in: url_launcher's missing-activity error (a FlutterError of code NO_ACTIVITY).
package launcher

class NoActivityException : RuntimeException("Launching a URL requires a foreground activity.")
