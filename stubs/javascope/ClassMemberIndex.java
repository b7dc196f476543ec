// Stand-in: kotlin-reflect's ClassDeclaredMemberIndex as its method filter reads it: its member
// filter, over the real DeclaredMemberIndex.
package javascope;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.DeclaredMemberIndex;

public interface ClassMemberIndex extends DeclaredMemberIndex {
    Function1<?, ?> getMemberFilter();
}
