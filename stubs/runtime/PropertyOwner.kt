// Stand-in: kotlin-reflect's KPropertyImpl as its data lambda reads it: the Java class it is declared in.
package runtime

class PropertyOwner(val jClass: Class<*>)
