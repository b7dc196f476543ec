// Stand-in: R8's outlined string building under the name TaggedWrapper calls: appends a value and
// a closing character.
package com.dalbevio.dfu

object StringHelpers {
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: String, suffix: Char): String = builder.append(value).append(suffix).toString()
}
