// Stand-in name: the webview plugin's pigeon proxy API registrar, which stands as webview.ProxyRegistrar.
package webview

typealias InstanceCallbackHost = ProxyRegistrar
