/*
 * Two separate KClass checks: whether a type is contained, and whether it matches.
 */
package unnamed;

import kotlin.reflect.KClass;

public interface TypeFilter {
    boolean containsType(KClass kClass);

    boolean matchesType(KClass kClass);
}
