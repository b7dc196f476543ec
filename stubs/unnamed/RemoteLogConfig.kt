// Stand-in: Datadog KMP's logs configuration under the name CacheConfigLambda 12 builds a remote
// logger from: the handlers its lines go to.
package unnamed

import com.datadog.android.log.internal.logger.f_2

class RemoteLogConfig(val handlers: Array<f_2>)
