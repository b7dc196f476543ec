// Stand-in: kotlin-reflect's ReflectJavaMethod as its member filter reads it: the method (member),
// its name and its value parameters, over the real JavaMethod.
package javareflect;

import java.lang.reflect.Member;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ReflectMethod extends JavaMethod {
    Member member();

    Name name();

    List<JavaValueParameter> valueParameters();
}
