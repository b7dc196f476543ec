// Stand-in: a buffer of messages of one kind that the timestamp tracker holds; nothing of it is
// read.
package app.buffer

class MessageBuffer(@JvmField val kind: Int)
