/*
 * Immutable pair of an enabled flag and an account name, read from a ValueHolder and compared by
 * value. DEFAULT is built once, with enabled false.
 */
package auth;

import com.google.android.gms.common.api.e;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

import app.ralbedor.ValueHolder;

public final class BooleanStringOptions implements e {
    public static final BooleanStringOptions DEFAULT;
    public final boolean enabled;
    public final String accountName;

    static {
        ValueHolder valueHolder = new ValueHolder(18, false);
        valueHolder.first = Boolean.FALSE;
        DEFAULT = new BooleanStringOptions(valueHolder);
    }

    public BooleanStringOptions(ValueHolder valueHolder) {
        // first must be a non-null Boolean, or unboxing throws; second must be a String or null,
        // or the cast throws ClassCastException.
        this.enabled = ((Boolean) valueHolder.first).booleanValue();
        this.accountName = (String) valueHolder.second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BooleanStringOptions)) {
            return false;
        }
        BooleanStringOptions booleanStringOptions = (BooleanStringOptions) obj;
        // Objects.equal(null, null) is always true, so equality rests on enabled and accountName,
        // the same two values that hashCode hashes.
        return Objects.equal(null, null) && this.enabled == booleanStringOptions.enabled && Objects.equal(this.accountName, booleanStringOptions.accountName);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.enabled), this.accountName});
    }
}
