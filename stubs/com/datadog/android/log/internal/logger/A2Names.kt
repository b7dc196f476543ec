// Stand-in: Datadog's combined log handler (a_2) as CacheConfigLambda 12 builds it from a logs
// configuration: over the configuration's handlers.
package com.datadog.android.log.internal.logger

import unnamed.RemoteLogConfig

fun a_2(config: RemoteLogConfig): a_2 = a_2(config.handlers, 12)
