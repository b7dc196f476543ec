// Stand-in: Tink's EngineFactory strategy: the JCE engine (here MessageDigest) of an algorithm.
package crypto

import java.security.Provider

interface EngineFactory {
    fun getMessageDigest(algorithm: String?, provider: Provider?): Any?
}
