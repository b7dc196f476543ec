/*
 * Pairs a backend public key with an encrypted DFU key.
 */
package com.dalbevio.dfu.api

data class DfuKey(
  val backendPubKey: String,
  val encryptedDfuKey: String,
)
