// Stand-in name: kotlin-reflect's JavaField.
package structure

typealias FieldElement = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
