// Stand-in: AndroidX activity's registry entry (CallbackAndContract) under its R8 name: a = the
// callback.
package androidx.activity.result

class c_2(@JvmField val a: b_2?)
