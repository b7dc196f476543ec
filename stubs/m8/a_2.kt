// Stand-in: Gson's TypeToken under the R8 name app.json uses; b = the type. A subclass captures its
// type argument; the one-argument constructor takes the type as given.
package m8

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class a_2<T>(type: Type?) {
    constructor() : this(null)

    val b: Type = type ?: (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
