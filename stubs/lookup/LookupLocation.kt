// Stand-in: kotlin-reflect's NoLookupLocation under the name the member scope's lambdas use (the
// real one).
package lookup

typealias LookupLocation = kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
