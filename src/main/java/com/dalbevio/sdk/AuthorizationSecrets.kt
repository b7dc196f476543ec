/*
 * Holds three module-internal credential strings that stay mutable after construction.
 */
package com.dalbevio.sdk

open class AuthorizationSecrets(
    internal var appId: String = "",
    internal var apiKey: String = "",
    internal var apiSecret: String = "",
)
