// Stand-in: ML Kit's Barcode.Email under the name the barcode source gives.
package app.barcode2

class EmailInfo(val type: Int, val address: String?, val subject: String?, val body: String?)
