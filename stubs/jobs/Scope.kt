// Stand-in: kotlinx.coroutines' CoroutineScope under the name a Java lambda casts its receiver to
// (DeviceLaunchLambda); its launcher hands it the scope it runs in as one.
package jobs

import kotlinx.coroutines.CoroutineScope

interface Scope : CoroutineScope
