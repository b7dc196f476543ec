/*
 * Options object wrapping one Bundle and compared by content: equals matches two instances whose
 * bundles hold the same keys with equal values. EMPTY wraps a fresh empty Bundle.
 */
package auth;

import android.os.Bundle;

import com.google.android.gms.common.api.e;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;
import java.util.Set;

public final class BundleOptions implements e {
    public static final BundleOptions EMPTY;
    public final Bundle bundle;

    static {
        Bundle bundle = new Bundle();
        BundleOptions bundleOptions = new BundleOptions(bundle);
        EMPTY = bundleOptions;
    }

    public BundleOptions(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BundleOptions)) {
            return false;
        }
        BundleOptions bundleOptions = (BundleOptions) obj;
        Bundle bundle = bundleOptions.bundle;
        Bundle bundle2 = this.bundle;
        // If either bundle is null, the two are equal only when both are null.
        if (bundle2 == null || bundle == null) {
            return bundle2 == bundle;
        } else {
            if (bundle2.size() != bundle.size()) {
                return false;
            }
            Set<String> setKeySet = bundle2.keySet();
            // With equal sizes, holding every key of the other bundle means the key sets are
            // identical, so one loop over this bundle's keys covers both.
            if (!setKeySet.containsAll(bundle.keySet())) {
                return false;
            }
            for (String str : setKeySet) {
                if (!Objects.equal(bundle2.get(str), bundle.get(str))) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        Bundle[] bundleArr = new Bundle[1];
        bundleArr[0] = this.bundle;
        // Arrays.hashCode of a one-element array is 31 plus the bundle's own hashCode, or 31 for a
        // null bundle.
        return Arrays.hashCode(bundleArr);
    }
}
