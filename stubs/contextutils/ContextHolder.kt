// Stand-in: a holder of the application context (datatransport's CreationContext-like holder).
package contextutils

class ContextHolder(@JvmField val context: Any?)
