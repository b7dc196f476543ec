package com.dalbevio.sdk

/**
 * Groups region objects that each implement both Region and SdkRegion, with a nested two-member
 * subgroup.
 */
object InternalRegions {
    object Dev : Region, SdkRegion
    object Staging : Region, SdkRegion
    object CnDev : Region, SdkRegion
    object CnQa : Region, SdkRegion

    object ElribexHealth {
        object Dev : Region, SdkRegion
        object Staging : Region, SdkRegion
    }
}
