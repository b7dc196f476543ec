// Stand-in: Datadog KMP's logger under the name CacheConfigLambda 12 builds it by, over its handler
// (only the constructor is called).
package unnamed

import com.datadog.android.log.internal.logger.f_2
import dispatch.IndexedAction

@Suppress("UNUSED_PARAMETER")
class RemoteLogWriter(handler: f_2, action: IndexedAction)
