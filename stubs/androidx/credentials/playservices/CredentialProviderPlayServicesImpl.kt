// Stand-in: androidx.credentials' play-services provider: its success listener's lambda, under the
// R8 name the listener calls, hands the task's result to the provider's function.
package androidx.credentials.playservices

object CredentialProviderPlayServicesImpl {
    @JvmStatic
    fun `$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8`(function: a_2, result: Any?) = function.onResult(result)
}
