package unnamed

/**
 * Logs bytes together with the module identifier, the module configuration
 * and the current device side.
 *
 * @param bytes The bytes to log.
 */
internal suspend fun ModuleBridge.logOutgoingBytes(bytes: ByteArray) {
    val identifier = moduleDescriptor.identifier
    val config = config.toString()
    val direction = "<<<"
    val side = DeviceSides.currentSide()
    // contentToString renders the bytes as a bracketed decimal list, for example [1, -2, 3].
    Logger.debug { "$identifier [$side] $direction $config ${bytes.contentToString()}" }
}
