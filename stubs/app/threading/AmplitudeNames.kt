// Stand-in: Amplitude's logger of an instance under the R8 name loader() that DispatchFunction0 calls.
package app.threading

import com.amplitude.common.Logger
import com.amplitude.core.Amplitude

fun Amplitude.loader(): Logger = logger
