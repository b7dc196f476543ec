// Stand-in name: kotlin-reflect's JavaField (the real interface).
package app.reflection.structure

typealias JavaFieldElement = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
