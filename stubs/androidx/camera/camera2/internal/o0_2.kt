// Stand-in: FocusMeteringControl's capture result listener under its R8 name: the control it
// reports to, whether auto focus is on, and the session update it waits for.
package androidx.camera.camera2.internal

class o0_2(@JvmField val control: u0_2, @JvmField val autoFocus: Boolean, @JvmField val sessionUpdateId: Long)
