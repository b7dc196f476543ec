// Stand-in: Media3's DataSourceException: its reason code (2008 = position out of range).
package http

import java.io.IOException

open class DataException(val reason: Int) : IOException("reason $reason")
