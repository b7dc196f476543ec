// Stand-in: the base class of androidx.credentials' play-services result handling that
// credential.callbacks.CredentialResponseHandler extends (its helpers are in that class's companion).
package credential.callbacks

abstract class CredentialHandlerBase
