// Stand-in: Datadog's logs feature as its log writer reads it: the data writer logs go to.
package app.logs

import com.datadog.android.api.storage.a_2

class LogsWriterHolder(@JvmField val dataWriter: a_2)
