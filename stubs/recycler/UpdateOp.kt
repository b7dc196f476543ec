// Stand-in: androidx.recyclerview's AdapterHelper.UpdateOp: a command (1 add, 2 remove, 4 update,
// 8 move) over a range of positions.
package recycler

class UpdateOp(@JvmField val cmd: Int, @JvmField val positionStart: Int, @JvmField val itemCount: Int)
