// Stand-in: androidx.credentials' ClearCredentialException: clearing the credential state failed.
package androidx.credentials.exceptions

open class ClearCredentialException(@JvmField val type: String, message: CharSequence? = null) : Exception(message?.toString())
