// Stand-in: Kotlin's Function3 (a suspend lambda of two arguments and its continuation) under the
// name the Java lambdas implement.
package functions;

public interface TriFunction extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {}
