// Stand-in: kotlin-reflect's request for a class of a Java package scope: its name and the Java
// class already found for it, if any.
package app.reflection.scopes

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.name.Name

class ClassRequest(@JvmField val name: Name, @JvmField val sourceClass: JavaClass?)
