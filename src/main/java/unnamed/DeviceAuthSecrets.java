/*
 * Forwards its three strings unchanged to the AuthorizationSecrets constructor and adds nothing.
 */
package unnamed;

import com.dalbevio.sdk.AuthorizationSecrets;

public final class DeviceAuthSecrets extends AuthorizationSecrets {
    public DeviceAuthSecrets(String str, String str2, String str3) {
        super(str, str2, str3);
    }
}
