// Stand-in: ML Kit's Barcode.UrlBookmark under the name the barcode source gives: a URL code's
// title and address.
package app.url

class UrlInfo(val title: String?, val url: String?)
