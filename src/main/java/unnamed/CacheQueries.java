package unnamed;

import app.cash.sqldelight.TransacterImpl;
import app.cash.sqldelight.db.SqlDriver;
import com.dalbevio.sdk.DalbevioMainCacheQueries;

public final class CacheQueries extends TransacterImpl implements QueriesHolder {
    public final TransacterImpl queries;

    /**
     * The device cache's queries (cache_segment) on this driver.
     */
    public CacheQueries(SqlDriver driver) {
        this(driver, 0);
    }

    public CacheQueries(SqlDriver driver, int kind) {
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
