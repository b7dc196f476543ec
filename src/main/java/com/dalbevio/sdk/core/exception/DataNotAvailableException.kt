package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when requested data should be available on the device, but it is not.
 * */
class DataNotAvailableException(cause: String) : CommunicationException(formatCause("Data not available", cause, null))
