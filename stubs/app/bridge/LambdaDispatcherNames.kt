// Names LambdaDispatcher calls on served types under their R8 names: a regex match's values
// (MatchResult.groupValues), SQLDelight's SqlPreparedStatement b = bindString, c = bindLong, and
// TypeReference.asString, private in the stdlib.
package app.bridge

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KClass

fun MatchResult.values(): List<String> = groupValues

fun SqlPreparedStatement.b(index: Int, value: String?) = bindString(index, value)

fun SqlPreparedStatement.c(index: Int, value: Long?) = bindLong(index, value)

/**
 * A type's text as the stdlib's TypeReference renders it (its asString is private there): the
 * class's name (a primitive's wrapper when asked), its type arguments and its nullability.
 */
fun TypeReference.asString(convertPrimitiveToWrapper: Boolean): String {
    val javaClass = (classifier as? KClass<*>)?.java
    val name =
        when {
            javaClass == null -> classifier.toString()
            convertPrimitiveToWrapper && javaClass.isPrimitive -> javaClass.kotlin.javaObjectType.name
            else -> javaClass.name
        }
    val args = if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">")
    return name + args + if (isMarkedNullable) "?" else ""
}
