/*
 * Exposes, as a FipsPolicy constant, Tink's compatibility level for algorithms that are not
 * FIPS-compatible.
 */
package app.crypto;

import com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility;

import app.registry.FipsPolicy;

public final class FipsAlgorithmHolder implements FipsPolicy {
    public static final AlgorithmFipsCompatibility algorithm = AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;
}
