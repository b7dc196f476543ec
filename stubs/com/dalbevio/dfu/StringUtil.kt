// Stand-in: R8's outlined string concatenation under the name PlatformChannelHandler uses.
package com.dalbevio.dfu

object StringUtil {
    @JvmStatic
    fun concat(first: String, value: Int, last: String): String = first + value + last
}
