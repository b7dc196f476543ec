/*
 * A RemoteException subtype that passes its details through unchanged, with no prefix.
 */
package com.dalbevio.sdk.exception

class RemoteConflictException(details: String) : RemoteException(details)
