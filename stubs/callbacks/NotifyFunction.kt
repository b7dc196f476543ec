// Stand-in: the R8-merged lambda class the webview callbacks hand their channel calls (kind 12):
// Dart's answer needs nothing more done.
package callbacks

class NotifyFunction(private val kind: Int) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {}
}
