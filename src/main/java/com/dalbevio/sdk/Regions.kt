package com.dalbevio.sdk

/**
 * Public regions, each with a nested ElribexHealth object that is also a Region.
 */
object Regions {

    object Global : Region {
        object ElribexHealth : Region
    }

    object China : Region {
        object ElribexHealth : Region
    }

}
