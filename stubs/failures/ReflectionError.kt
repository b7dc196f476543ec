// Stand-in: kotlin-reflect's KotlinReflectionInternalError under the other name a caller gives it.
package failures

typealias ReflectionError = reflecterrors.ReflectionError
