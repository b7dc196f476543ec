package unnamed;

import com.dalbevio.sdk.DalbevioMainCacheQueries;

public final class CacheQueries extends s3.i implements QueriesHolder {
    public final s3.i queries;

    public CacheQueries(v3.i driver, int kind) {
        super(driver);
        // Kind 1 selects DalbevioMainCacheQueries; any other kind falls back to
        // CacheSegmentQueries on the same driver.
        switch (kind) {
            case 1:
                this.queries = new DalbevioMainCacheQueries(driver);
                return;
            default:
                this.queries = new CacheSegmentQueries(driver);
                return;
        }
    }
}
