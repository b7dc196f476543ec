/*
 * Suspends on lookupCache with appId set to null.
 */
package unnamed

suspend fun TransferManager.resumeLookupCache() {
    return this.lookupCache(appId = null)
}
