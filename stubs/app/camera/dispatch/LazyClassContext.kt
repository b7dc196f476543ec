// Stand-in: share_plus's Share under the name DispatchThunk uses: the activity it shares from, if
// any, and the application context. DispatchLambda reads the same name as kotlin-reflect's
// LazyJavaResolverContext: its components (load.java.lazy.a_2) and the real resolver context that
// annotations are resolved in.
package app.camera.dispatch

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2

class LazyClassContext(@JvmField var activity: Any?, @JvmField val context: Any?) {
    @JvmField
    var components: a_2? = null

    @JvmField
    var resolver: LazyJavaResolverContext? = null

    constructor(resolver: LazyJavaResolverContext, components: a_2) : this(null, null) {
        this.resolver = resolver
        this.components = components
    }
}
