// Stand-in: Amplitude's cached device info of a context provider under its R8 name: the provider it
// is read from.
package com.amplitude.common.android

class a_2(val provider: b_2)
