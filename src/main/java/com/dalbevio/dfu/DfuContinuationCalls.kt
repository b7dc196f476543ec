package com.dalbevio.dfu

import com.dalbevio.dfu.api.DfuApi
import com.dalbevio.sdk.core.ModuleDescriptor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import unnamed.DfuKeyHandler
import unnamed.SerialNumberReader

// The suspend calls of the hand-written state machines (ProvisionDfuKeyContinuation), in the form
// they write them: the continuation passed last, COROUTINE_SUSPENDED or the value returned.

internal fun DfuKeyHandler.queryStatus(continuation: Continuation<Any?>): Any? =
    suspend { queryStatus() }.startCoroutineUninterceptedOrReturn(continuation)

internal fun DfuKeyHandler.unlockDfu(backendPubKey: String, encryptedDfuKey: String, continuation: Continuation<Any?>): Any? =
    suspend { unlockDfu(backendPubKey, encryptedDfuKey) }.startCoroutineUninterceptedOrReturn(continuation)

internal fun SerialNumberReader.fetchSerialNumber(continuation: Continuation<Any?>): Any? =
    suspend { fetchSerialNumber() }.startCoroutineUninterceptedOrReturn(continuation)

internal fun DfuApi.getDfuKey(moduleDescriptor: ModuleDescriptor, devicePubKey: String, continuation: Continuation<Any?>): Any? =
    suspend { getDfuKey(moduleDescriptor, devicePubKey) }.startCoroutineUninterceptedOrReturn(continuation)
