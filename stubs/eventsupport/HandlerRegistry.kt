// Stand-in: ktor's Events handler map: the handler list of each event definition.
package eventsupport

import java.util.concurrent.ConcurrentHashMap

class HandlerRegistry : ConcurrentHashMap<Any, Any>()
