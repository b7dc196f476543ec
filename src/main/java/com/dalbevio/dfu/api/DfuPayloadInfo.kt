package com.dalbevio.dfu.api

import com.dalbevio.sdk.core.Version

/**
 * [DfuPayloadInfo] holds the information needed to fetch the dfu payload.
 */
data class DfuPayloadInfo(
  val url: String,
  val version: Version,
)
