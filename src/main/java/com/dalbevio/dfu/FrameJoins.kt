package com.dalbevio.dfu

import com.dalbevio.sdk.core.device.Device
import kotlin.coroutines.Continuation
import unnamed.callSuspend

/** getModuleDescriptor() in its compiled form, as DeviceDescriptorFetchContinuation and DeviceDescriptorRetryContinuation call it. */
internal fun Device.getModuleDescriptor(frame: Continuation<Any?>): Any? = frame.callSuspend { getModuleDescriptor() }
