/*
 * A RemoteException subtype; the details text is passed up as is.
 */
package com.dalbevio.sdk.exception

class RemoteForbiddenException(details: String) : RemoteException(details)
