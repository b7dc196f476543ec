// Stand-in: androidx.credentials' CreatePublicKeyCredentialResponse, the answer to a passkey
// creation request: the registration response JSON the provider gave.
package androidx.credentials

class CreatePublicKeyCredentialResponse(val registrationResponseJson: String)
