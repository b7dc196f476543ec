// Stand-in: kotlin metadata's ProtoBuf.Function under the name LoadFunctionReference takes (the
// real one kotlin-reflect carries).
package proto

typealias FunctionProto = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function
