// Stand-in: the styleable of a calendar item style (Material's MaterialCalendarItem) under its
// R8 name: l = its attributes, in index order (insets, colours, stroke, appearance).
package I6

object a_2 {
    @JvmField
    val l = intArrayOf(
        android.R.attr.insetLeft,
        android.R.attr.insetRight,
        android.R.attr.insetTop,
        android.R.attr.insetBottom,
        android.R.attr.colorBackground,
        android.R.attr.textAppearance,
        android.R.attr.background,
        android.R.attr.strokeColor,
        android.R.attr.strokeWidth,
        android.R.attr.textColor,
    )
}
