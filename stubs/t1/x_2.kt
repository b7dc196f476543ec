// Stand-in: Media3's player holder under its R8 name: a = the player, whose h0 is its current
// metadata.
package t1

class x_2(@JvmField val a: Player) {
    class Player(@JvmField val h0: m1.A_2)
}
