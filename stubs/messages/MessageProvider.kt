// Stand-in: the message of an attempt to overwrite a value that is set once.
package messages

interface MessageProvider {
    fun getOverwriteMessage(): String
}
