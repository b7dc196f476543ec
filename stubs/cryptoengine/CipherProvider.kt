// Stand-in: Tink's EngineWrapper: an engine instance of an algorithm, from a provider or, with
// none, the default one.
package cryptoengine

import java.security.Provider

fun interface CipherProvider {
    fun getInstance(algorithm: String, provider: Provider?): Any
}
