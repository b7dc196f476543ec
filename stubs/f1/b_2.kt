// Stand-in: Tink's EngineWrapper under its R8 name: e = the JCE engine of an algorithm (from a
// provider, or the default lookup).
package f1

import java.security.Provider

interface b_2 {
    fun e(algorithm: String, provider: Provider?): Any
}
