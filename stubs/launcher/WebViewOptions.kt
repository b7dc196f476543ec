// Stand-in: url_launcher's WebViewOptions (Pigeon): JavaScript, DOM storage and request headers.
package launcher

data class WebViewOptions(val enableJavaScript: Boolean, val enableDomStorage: Boolean, val headers: Map<*, *>)
