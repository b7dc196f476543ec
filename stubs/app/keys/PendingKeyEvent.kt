// Stand-in: Flutter's KeyboardManager per-event state under the name app.headers.ValuesBuilder uses:
// a key event, how many responders have still to answer, whether one handled it, and the dispatcher
// that gets the event back when none did.
package app.keys

class PendingKeyEvent(
    @JvmField val event: Any?,
    @JvmField var remainingResponses: Int,
    @JvmField val dispatcher: Any?,
) {
    @JvmField
    var anyHandled = false
}
