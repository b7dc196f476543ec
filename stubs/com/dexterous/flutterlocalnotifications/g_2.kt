// Stand-in: flutter_local_notifications' permission request listener under its R8 name: F tells
// the result, i that a request is already in progress.
package com.dexterous.flutterlocalnotifications

interface g_2 {
    fun F(granted: Boolean)

    fun i()
}
