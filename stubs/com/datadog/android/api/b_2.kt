// Datadog's InternalLogger.Target under its R8 name.
package com.datadog.android.api

typealias b_2 = InternalLogger.Target
