// Stand-in: how an enum-like field's value maps to an index of its labels: the getter that reads
// the index, the offset of the first label and the field's name.
package format

class ValueMapping(val getter: ValueGetter, val offset: Int, val fieldName: String)
