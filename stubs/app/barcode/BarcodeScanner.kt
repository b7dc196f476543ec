// Stand-in: mobile_scanner's scanner under the name DispatchThunk uses; its callers read only its
// context.
package app.barcode

import android.content.Context

class BarcodeScanner(@JvmField val context: Context)
