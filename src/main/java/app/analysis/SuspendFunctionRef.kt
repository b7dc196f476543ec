package app.analysis

/** The name SdkBridge and ScanRoutes give BridgeInvoker. */
class SuspendFunctionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
    BridgeInvoker(arity, receiver, owner, name, signature, flags, kind)
