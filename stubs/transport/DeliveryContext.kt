// Stand-in: Firebase transport's TransportContext: backend name, extras and priority.
package transport

import priority.DeliveryPriority

data class DeliveryContext(val backendName: String, val extras: ByteArray?, val priority: DeliveryPriority)
