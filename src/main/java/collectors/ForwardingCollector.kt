package collectors

/** WrappedFlow's collector, (kind, downstream, payload): the app's DeviceEventRouter. */
typealias ForwardingCollector = app.analytics2.DeviceEventRouter
