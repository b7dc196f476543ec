// Stand-in: kotlin-reflect's KFunctionImpl under the other name a caller gives it.
package reflection

typealias ReflectFunction = kreflect.ReflectFunction
