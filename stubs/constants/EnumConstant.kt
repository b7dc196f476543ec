// Stand-in: kotlin-reflect's EnumValue (an enum entry as an annotation argument) under the name a
// caller gives it.
package constants

typealias EnumConstant = kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
