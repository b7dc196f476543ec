// Stand-in: kotlin-reflect's computations over a Java class's member scope, by kind; kind 2 is the
// member names each enum entry class has.
package app.reflection.scopes

import kotlin.reflect.jvm.internal.impl.name.Name

class ScopeComputation(private val scope: ClassMemberScope, private val kind: Int) : () -> Set<Name> {
    override fun invoke(): Set<Name> = when (kind) {
        2 -> scope.memberNames()
        else -> throw IllegalArgumentException("Unknown scope computation " + kind)
    }
}
