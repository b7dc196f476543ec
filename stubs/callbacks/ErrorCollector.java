// Stand-in: Kotlin's Function3 (a flow's catch action: collector, error, continuation) under the
// name a Java lambda implements.
package callbacks;

public interface ErrorCollector extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {}
