/*
 * Holds fold and merge steps as one two-argument function object, with the kind number picking the
 * step. Most kinds fold over coroutine context elements. Kind 0 is a pair predicate that always
 * returns true, and kind 8 pairs two Longs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.collections

import contextelement.StatefulElement
import coroutinestate.ContextState
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import unnamed.PositionRange

class CombineOperation(private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(acc: Any?, element: Any?): Any? = when (kind) {
        0 -> true
        // The casts only check types and throw ClassCastException on a mismatch; the accumulator
        // passes through unchanged.
        1 -> {
            acc as Boolean
            element as CoroutineContext.Element
            acc
        }
        2 -> {
            acc as CoroutineContext
            element as CoroutineContext.Element

            acc + element
        }
        3 -> {
            acc as CoroutineContext
            element as CoroutineContext.Element

            acc + element
        }
        4 -> {
            acc as Int
            element as CoroutineContext.Element
            // Counts elements: a fold that starts at 0 over three elements gives 3.
            acc + 1
        }
        5 -> {
            element as CoroutineContext.Element
            if (element is StatefulElement) {
                // A non-Int accumulator counts as 1. With a stateful element, accumulator 0 yields
                // the element itself and accumulator 2 yields 3, while non-stateful elements leave
                // the accumulator as it is.
                val result = acc as? Int ?: 1
                if (result == 0) element else result + 1
            } else acc
        }
        6 -> {
            acc as StatefulElement?
            element as CoroutineContext.Element
            // Each step replaces the accumulator, so the result depends only on the last element:
            // that element or null.
            element as? StatefulElement
        }
        7 -> {
            acc as ContextState
            element as CoroutineContext.Element

            acc
        }
        8 -> {
            acc as Long?
            element as Long?
            PositionRange(acc, element)
        }
        9 -> {
            acc as String
            element as CoroutineContext.Element
            // Joins with commas: starting from an empty string, elements A then B give "A" and
            // then "A, B".
            if (acc.length == 0) element.toString() else "$acc, $element"
        }
        else -> {
            acc as CoroutineContext
            element as CoroutineContext.Element
            // Adds the element after dropping any element with the same key. For example, [A, I]
            // plus B gives ((A, B), I), and [I] alone plus B gives (B, I).
            val removed = acc.minusKey(element.key)
            val combined = if (removed !== EmptyCoroutineContext) {
                val interceptorKey = ContinuationInterceptor.Key
                val interceptor = removed[interceptorKey]
                if (interceptor === null) CombinedContext(removed, element)
                else {
                    // Keep the interceptor last so it is found quickly.
                    val left = removed.minusKey(interceptorKey)
                    if (left === EmptyCoroutineContext) CombinedContext(element, interceptor)
                    else {
                        val inner = CombinedContext(left, element)
                        CombinedContext(inner, interceptor)
                    }
                }
            } else element

            combined
        }
    }
}
