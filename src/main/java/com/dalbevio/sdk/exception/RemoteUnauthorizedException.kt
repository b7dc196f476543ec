/*
 * A RemoteException subtype that forwards the caller's details with nothing added.
 */
package com.dalbevio.sdk.exception

class RemoteUnauthorizedException(details: String) : RemoteException(details)
