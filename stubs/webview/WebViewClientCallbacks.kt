// Stand-in name: the webview plugin's WebViewClient proxy, which stands as webview.WebViewClientProxy.
package webview

typealias WebViewClientCallbacks = WebViewClientProxy
