// Stand-in: Media3's Player.Listener under its R8 names: t = metadata, n = audio attributes,
// f = cues, D = playback parameters, y = tracks changed; it keeps the last of each.
package m1

open class J {
    var metadata: A_2? = null
    var audioAttributes: c_2? = null
    var cues: o1.c_2? = null
    var parameters: C_2? = null
    var tracks: i7.Y_2? = null

    open fun t(value: A_2) { metadata = value }

    open fun n(value: c_2) { audioAttributes = value }

    open fun f(value: o1.c_2) { cues = value }

    open fun D(value: C_2) { parameters = value }

    open fun y(value: i7.Y_2) { tracks = value }
}
