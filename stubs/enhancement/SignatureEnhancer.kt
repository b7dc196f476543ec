// Stand-in: kotlin-reflect's SignatureParts as the type enhancement lambda reads it: whether raw type
// arguments are skipped, and its resolver components (lazily).
package enhancement

interface SignatureEnhancer {
    val skipRawArguments: Boolean

    val lazyContext: Lazy<Any>
}
