// Stand-in: the interface that Tink's FIPS policy holders (app.crypto.*AlgorithmHolder, each naming
// its algorithm's TinkFipsUtil.AlgorithmFipsCompatibility) implement; the library type is not
// identified and no member of it is called.
package app.registry;

public interface FipsPolicy {
}
