/*
 * Joins segment saving and clearing with SegmentCache in one type.
 */
package com.dalbevio.sdk.core.transfer

import unnamed.SegmentCache

interface TransferCacheManager : TransferCacheStorage, SegmentCache
