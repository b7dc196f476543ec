/*
 * Maps each item to its DeviceData's data; any other item fails the cast.
 */
package com.dalbevio.sdk.analysis

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.DeviceData
import unnamed.TransferData

internal fun Flow<Any?>.toTransferData(): Flow<TransferData> =
    this.map { (it as DeviceData).data }
