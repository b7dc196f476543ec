package unnamed

/** BluetoothConnector checks its scan filter's builder type by this name: the SDK's BLE scan filter. */
typealias ScanFilterBuilder = BleScanFilter
