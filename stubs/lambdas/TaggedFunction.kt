// Stand-in: Media3's lambda (kind 9) that names an extractor by its class's simple name.
package lambdas

import com.google.common.base.Function

class TaggedFunction(private val kind: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? = input?.javaClass?.simpleName
}
