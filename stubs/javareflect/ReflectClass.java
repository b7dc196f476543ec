// Stand-in: kotlin-reflect's ReflectJavaClass as its member filter reads it: the class (klass) and
// its name (fqName), over the real JavaClass.
package javareflect;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface ReflectClass extends JavaClass {
    Class<?> getKlass();

    FqName fqName();
}
