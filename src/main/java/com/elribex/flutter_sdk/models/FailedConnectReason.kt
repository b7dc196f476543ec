/*
 * Carries a failure code and optional message, used as ConnectState's reason.
 */
package com.elribex.flutter_sdk.models

import g8.b_2

data class FailedConnectReason(
    @b_2("code")
    val code: String,
    @b_2("message")
    val message: String?
)
