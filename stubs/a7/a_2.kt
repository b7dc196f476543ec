// Stand-in: Material's AbsoluteCornerSize under its R8 name.
package a7

class a_2(val size: Int)
