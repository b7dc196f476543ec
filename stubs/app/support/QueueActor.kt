// Stand-in: DataStore's SimpleActor as its completion reads it: the queue of waiting messages.
package app.support

import app.channels.MessageChannel

class QueueActor(@JvmField val messageQueue: MessageChannel)
