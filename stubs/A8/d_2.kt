// Stand-in: Material's MaterialResources under its R8 name: r = the colour state list of a
// styled attribute.
package A8

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray

object d_2 {
    @JvmStatic
    fun r(context: Context, attributes: TypedArray, index: Int): ColorStateList? = attributes.getColorStateList(index)
}
