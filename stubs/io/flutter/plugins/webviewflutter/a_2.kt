// Stand-in: an object of the webview_flutter plugin under its R8 name, which a lazy value builds (ValueSupplier); its
// callers use nothing of it but its identity.
package io.flutter.plugins.webviewflutter

class a_2
