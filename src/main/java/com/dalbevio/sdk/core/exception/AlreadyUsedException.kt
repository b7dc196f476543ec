package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when a connection is already used by another app.
 * */
class AlreadyUsedException: ConnectionException("Connection already used by another app")
