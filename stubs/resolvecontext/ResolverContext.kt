// Stand-in: kotlin-reflect's LazyJavaResolverContext as the merged lambdas read it: its components
// (load.java.lazy.a_2, also as components), and, where it is built with them, its type parameter
// resolver and its lazy default type qualifiers.
package resolvecontext

import kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.e

class ResolverContext(val resolverComponents: Any?) {
    var resolver: e? = null
        private set

    var lazyValue: Lazy<*>? = null
        private set

    val components: Any? get() = resolverComponents

    constructor(components: a_2, resolver: e, lazyValue: Lazy<*>) : this(components) {
        this.resolver = resolver
        this.lazyValue = lazyValue
    }
}
