package app.crypto;

import app.fips.FipsCompatibility;

import app.registry.FipsPolicy;

public final class FipsAlgorithmHolder implements FipsPolicy {
    /**
     * Policy value: this algorithm is not FIPS compatible.
     */
    public static final FipsCompatibility algorithm = FipsCompatibility.ALGORITHM_NOT_FIPS;
}
