// Stand-in: a Datadog internal interface under its R8 name, as MediaServiceAdapter implements it:
// h = a message.
package com.datadog.android.core.internal.system

interface b_2 {
    fun h(message: String)
}
