// Stand-in: kotlin-reflect's DescriptorKindFilter under its R8 name, over the real one: a(mask) =
// acceptsKinds, a = its excludes; l / n / o / p = the ALL / CLASSIFIERS / FUNCTIONS / VARIABLES
// filters the member scope's lambdas ask with, and the masks by name.
package kotlin.reflect.jvm.internal.impl.resolve.scopes;

import java.util.List;

public final class g_2 {
    public static final int CLASSIFIERS_MASK = DescriptorKindFilter.Companion.getCLASSIFIERS_MASK();
    public static final int FUNCTIONS_MASK = DescriptorKindFilter.Companion.getFUNCTIONS_MASK();
    public static final int VARIABLES_MASK = DescriptorKindFilter.Companion.getVARIABLES_MASK();

    public static final g_2 l = new g_2(DescriptorKindFilter.ALL);
    public static final g_2 n = new g_2(DescriptorKindFilter.CLASSIFIERS);
    public static final g_2 o = new g_2(DescriptorKindFilter.FUNCTIONS);
    public static final g_2 p = new g_2(DescriptorKindFilter.VARIABLES);

    public final DescriptorKindFilter filter;
    public final List<DescriptorKindExclude> a;

    public g_2(DescriptorKindFilter filter) {
        this.filter = filter;
        this.a = filter.getExcludes();
    }

    public boolean a(int mask) {
        return filter.acceptsKinds(mask);
    }
}
