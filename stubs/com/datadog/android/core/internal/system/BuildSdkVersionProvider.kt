// Stand-in: Datadog's BuildSdkVersionProvider: a = the device's SDK version.
package com.datadog.android.core.internal.system

fun interface BuildSdkVersionProvider {
    fun a(): Int
}
