/*
 * ClassFilter variant that carries a SensorPayloadCodec as user info.
 */
package unnamed

data class SetUserInfo(
    val userInfo: SensorPayloadCodec
): ClassFilter()
