/*
 * Holds a connection attempt's code, an optional failure reason and an optional try count.
 */
package com.elribex.flutter_sdk.models

import g8.b_2

data class ConnectState(
    @b_2("code")
    val code: String,
    @b_2("reason")
    val reason: FailedConnectReason?,
    @b_2("tries")
    val tries: Int?
)
