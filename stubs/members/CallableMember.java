// Stand-in: kotlin-reflect's CallableMemberDescriptor as the lambdas read it, over the real one:
// its containing declaration and (W, an R8 name) its value parameters.
package members;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

public interface CallableMember extends CallableMemberDescriptor {
    DeclarationDescriptor containingDeclaration();

    List<ValueParameterDescriptor> W();
}
