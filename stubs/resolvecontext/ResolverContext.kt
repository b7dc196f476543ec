// Stand-in: kotlin-reflect's LazyJavaResolverContext as the merged lambdas read it: its components
// (load.java.lazy.a_2).
package resolvecontext

class ResolverContext(val resolverComponents: Any?)
