// Stand-in: kotlin-reflect's NotFoundClasses under the name a caller gives it.
package lookup

typealias MissingClasses = kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
