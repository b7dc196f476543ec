// Stand-in: DataStore's (shaded) protobuf builder under its R8 name, as unnamed.ProtoBuilder
// extends it: only the two fields it sets, a (the value's index) and b (the value).
package androidx.datastore.preferences.protobuf

open class j_2 {
    @JvmField
    var a: Int = 0

    @JvmField
    var b: Any? = null
}
