// Stand-in: Amplitude's Android context provider under its R8 name: the context device info is read
// from.
package com.amplitude.common.android

import android.content.Context

class b_2(val context: Context)
