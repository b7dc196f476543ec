/*
 * Wraps a connectPeripheral call with true in a suspend lambda, to run later.
 */
package unnamed

fun trueFlagConnect(connector: PeripheralConnector) = suspend {
    connector.connectPeripheral(true)
}
