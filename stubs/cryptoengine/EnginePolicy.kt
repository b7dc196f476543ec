// Stand-in: Tink's EngineFactory policy: an instance of an algorithm from the preferred providers.
package cryptoengine

interface EnginePolicy {
    fun tryProviders(algorithm: String): Any?
}
