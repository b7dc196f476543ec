// Stand-in: the audioplayers plugin's AudioContextAndroid under its R8 name a_2, with the members
// ChannelHandler uses: a = isSpeakerphoneOn, f = audioMode, b = a copy.
package Cc

data class a_2(@JvmField val a: Boolean, @JvmField val f: Int) {
    companion object {
        @JvmStatic
        fun b(context: a_2): a_2 = context.copy()
    }
}
