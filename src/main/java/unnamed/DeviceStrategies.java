/*
 * Builds, once at class load, a fixed list of ten LogMessageTransform instances in the order
 * written and exposes it as commands.
 */
package unnamed;

import app.collection.ListUtils;

import java.util.List;

public abstract class DeviceStrategies {
    public static final List commands;

    static {
        commands = ListUtils.listOf(new LogMessageTransform[]{new UrlRedactor(), new BearerTokenRedactor(), new MacAddressMasker(), new TokenMasker(), new SerialRedactor(), new ApiKeyRedactor(), new SecretRedactor(), new AddressRedactor(), new IdentifierRedactor(), new HexDumpRedactor()});
    }
}
