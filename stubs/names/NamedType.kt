// Stand-in: kotlin-reflect's Java element with a fully qualified name, as a lambda reads it.
package names

import kotlin.reflect.jvm.internal.impl.name.FqName

interface NamedType {
    val fqName: FqName
}
