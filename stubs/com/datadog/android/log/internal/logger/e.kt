// Stand-in: Datadog's logger handler under its R8 name as its writes read it: d is the data writer.
package com.datadog.android.log.internal.logger

import com.datadog.android.api.storage.a_2

class e(@JvmField val d: a_2)
