/*
 * Exposes, as a FipsPolicy constant, Tink's compatibility level for algorithms that require
 * BoringCrypto.
 */
package app.crypto;

import com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility;

import app.registry.FipsPolicy;

public final class BoringCryptoAlgorithmHolder implements FipsPolicy {
    public static final AlgorithmFipsCompatibility algorithm = AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
}
