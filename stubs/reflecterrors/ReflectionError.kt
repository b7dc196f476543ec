// Stand-in: kotlin-reflect's KotlinReflectionInternalError (kind tells where it was thrown).
package reflecterrors

class ReflectionError(message: String, @JvmField val kind: Int) : Error(message)
