// Stand-in: the audioplayers plugin's PlayerMode and ReleaseMode under their R8 names f_2 and g_2.
package Cc

enum class f_2 { MEDIA_PLAYER, LOW_LATENCY }

enum class g_2 { RELEASE, LOOP, STOP }
