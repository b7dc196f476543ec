package com.dalbevio.sdk.exception

import com.dalbevio.sdk.core.exception.DalbevioException

/**
 * Base class for remote service exceptions.
 */
open class RemoteException(details: String) : DalbevioException(details)
