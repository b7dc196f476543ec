// Stand-in: a receiver of key request infos under its R8 name: a takes one.
package i7

open class E_2 {
    val received = ArrayList<o2.a_2>()

    open fun a(info: o2.a_2) {
        received.add(info)
    }
}
