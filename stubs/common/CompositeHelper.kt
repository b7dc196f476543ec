// Stand-in: two outside helpers merged under one name: CameraX's Quirks (the quirks held, by
// class) and emoji2's exclusion callback (kind 16: an emoji whose sequence is exactly the held one
// is marked excluded, flag 4).
package common

import emojitext.EmojiData
import emojitext.MatchCallback

class CompositeHelper(private val held: Any?, private val kind: Int) : MatchCallback {
    fun <T> getQuirks(type: Class<T>): List<T> = (held as List<*>).filterIsInstance(type)

    override fun handle(sequence: CharSequence, start: Int, end: Int, data: EmojiData): Boolean {
        if (start == 0 && end == (held as CharSequence).length) {
            data.flags = data.flags or 4
            return false
        }
        return true
    }

    override fun result(): Any? = this
}
