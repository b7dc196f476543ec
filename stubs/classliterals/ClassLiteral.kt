// Stand-in: kotlin-reflect's ClassLiteralValue under the name an annotation argument visitor takes (the real one).
package classliterals

typealias ClassLiteral = kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
