/*
 * A RemoteException subtype whose message is exactly the given details string.
 */
package com.dalbevio.sdk.exception

class RemoteNotFoundException(details: String) : RemoteException(details)
