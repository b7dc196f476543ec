// Stand-in: kotlin-reflect's ReflectJavaClass as the supertype lambda reads it: its class (jClass),
// over the real JavaClass.
package reflection;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

public interface ReflectedClass extends JavaClass {
    Class<?> getJClass();
}
