// Stand-in: androidx.recyclerview's ViewHolder: its view, adapter position and flags (2 update,
// 4 invalid, 128 ignore, 1024 adapter full update).
package recycler

import android.view.View

open class ViewHolder(@JvmField val itemView: View) {
    @JvmField
    var position = -1

    var flags = 0
        private set

    fun isInvalid(): Boolean = flags and 4 != 0

    fun shouldIgnore(): Boolean = flags and 128 != 0

    fun addFlags(flags: Int) {
        this.flags = this.flags or flags
    }

    fun offsetPosition(offset: Int, applyToPreLayout: Boolean) {
        position += offset
    }

    override fun toString(): String = "ViewHolder{position=$position}"
}
