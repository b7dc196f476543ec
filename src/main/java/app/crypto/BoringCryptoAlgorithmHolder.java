package app.crypto;

import app.fips.FipsCompatibility;

import app.registry.FipsPolicy;

public final class BoringCryptoAlgorithmHolder implements FipsPolicy {
    /**
     * Policy value: this algorithm requires BoringCrypto for FIPS use.
     */
    public static final FipsCompatibility algorithm = FipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
}
