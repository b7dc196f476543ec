/*
 * Wraps a connectPeripheral call with false in a suspend lambda, to run later.
 */
package unnamed

fun falseFlagConnect(connector: PeripheralConnector) = suspend {
    connector.connectPeripheral(false)
}
