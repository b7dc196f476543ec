/*
 * Event whose start mode is always Manual. Equality, hashing and text form depend only on that
 * mode.
 */
package unnamed

class StartActivityEvent : ClassFilter() {
    val startMode: AutoManualMode = AutoManualMode.Manual

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartActivityEvent) return false
        return startMode == other.startMode
    }

    override fun hashCode(): Int = startMode.hashCode()

    override fun toString(): String = "StartActivity(startMode=$startMode)"
}
