// Stand-in: androidx.credentials' GetCredentialResponse, the credential a request was answered with
// (as the user's provider gave it; no stand-in makes one).
package androidx.credentials

class GetCredentialResponse(val credential: Any)
