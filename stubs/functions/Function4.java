// Stand-in: Kotlin's Function4 (a suspend lambda of three arguments and its continuation) under the
// name a Java lambda implements.
package functions;

public interface Function4 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {}
