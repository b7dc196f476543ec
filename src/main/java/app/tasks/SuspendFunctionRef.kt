package app.tasks

import app.analysis.BridgeInvoker

/** The name the barcode source (`app.barcode3.BarcodeResult`) gives BridgeInvoker. */
class SuspendFunctionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
    BridgeInvoker(arity, receiver, owner, name, signature, flags, kind)
