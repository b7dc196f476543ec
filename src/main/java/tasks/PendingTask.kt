package tasks

/** A piece of work DeviceEventRouter's last kind runs on the dispatcher it is given, passing on its result. */
fun interface PendingTask {
    fun execute(): Any?
}
