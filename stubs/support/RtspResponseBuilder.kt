// Stand-in: the Flutter engine's SensitiveContent plugin under the name PlatformChannelHandler
// uses: the content sensitivity of the Flutter view (0 auto, 1 sensitive, 2 not sensitive).
// R8 merged Guava's Splitter into it: built on a split rule, split gives the parts of a text.
package support

class RtspResponseBuilder() {
    private var rule: text.SplitRule? = null

    constructor(rule: text.SplitRule) : this() {
        this.rule = rule
    }

    fun split(value: CharSequence): List<String> = requireNotNull(rule) { "not a splitter" }.split(value)

    private var sensitivity = 0

    fun getSensitivity(): Int = sensitivity

    fun setSensitivity(value: Int) {
        sensitivity = value
    }
}
