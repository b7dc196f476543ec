// Stand-in: androidx.credentials' ClearCredentialUnknownException under its R8 name: a clear
// credential (sign-out) request that failed for an unknown reason.
package androidx.credentials.exceptions

class c_2(message: String?) : Exception(message)
