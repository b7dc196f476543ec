// Stand-in: Firebase components' Qualified, the key of a component: its type, qualified by an
// annotation.
package components

data class ClassKey<T>(val qualifier: Class<out Annotation>, val type: Class<T>)
