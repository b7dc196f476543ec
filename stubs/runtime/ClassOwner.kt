// Stand-in: kotlin-reflect's KClassImpl as its data lambda reads it: the Java class it reflects.
package runtime

class ClassOwner(val jClass: Class<*>)
