// Stands in for Datadog's SDK instance lookup (Datadog.getInstance) under the name the RUM monitor
// uses: the core of that name, the one a.a_2.D made (null before).
package core

import com.datadog.android.core.InternalSdkCore

object CoreProvider {
    @JvmStatic
    fun get(name: String?): InternalSdkCore? = i4.b_2.a(name) as InternalSdkCore?
}
