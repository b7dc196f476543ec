package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when a concurrent scan is attempted while another scan is already in progress.
 * */
class ConcurrentScanException : ConnectionException("A scan is already in progress. Concurrent scans are not allowed.")
