package ZDeviceStream

/** The transfer range under the qualified name SegmentRangeResolver gives it. */
typealias Range = unnamed.CacheHandle
