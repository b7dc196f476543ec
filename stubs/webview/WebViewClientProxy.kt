// Stand-in: the webview plugin's WebViewClient proxy: its pigeon API, whose a is the registrar.
package webview

class WebViewClientProxy(val api: Api) {
    class Api(@JvmField val a: Any)
}
