package mapping

/**
 * A session row's mapper, as the main cache's queries take it (MainCacheQueryAdapter is one): the
 * sixteen columns of the session table, in SELECT order, to a row.
 */
fun interface RowMapper {
    fun createRow(
        ref: String?, deviceId: String?, deviceName: String?, deviceSerial: String?, deviceInfo: String?, userId: String?,
        startDeviceTimestamp: Long?, startRealTimestamp: Long?, endDeviceTimestamp: Long?, endRealTimestamp: Long?,
        state: String?, activities: String?, validations: String?, isCurrent: Boolean?, syncState: Long?, syncStage: String?,
    ): Any
}
