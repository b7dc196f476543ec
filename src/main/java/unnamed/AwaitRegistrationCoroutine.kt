package unnamed

/**
 * Suspends until the [provider] reports the registration of this
 * [ModularDevice]'s id.
 */
internal suspend fun ModularDevice.awaitRegistration() {
    // id() is read once before waiting, and the wait is for that value.
    provider.waitForRegistration(id())
}
