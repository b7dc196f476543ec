// Stand-in: mobile_scanner's scanner under the name DispatchThunk uses; its callers read only the
// activity it runs in (as the context, app/bridge/ThunkJoins.kt).
package app.barcode

import android.app.Activity

class BarcodeScanner(val activity: Activity?)
