/*
 * Takes no arguments; the message is always "Scan failed".
 */
package com.dalbevio.sdk.core.exception

class ScanFailedException : ConnectionException("Scan failed")
