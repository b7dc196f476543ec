/*
 * Defines the closed set of events a DFU run reports, from firmware download through upload,
 * validation and install to a terminal result. Each event carries a fixed order number, and
 * compareTo subtracts these so callers can tell whether one stage comes after another.
 */
package com.dalbevio.dfu

/**
 * Represents events emitted during the DFU flow so consumers can track progress like download,
 * connection, uploading, validation and errors.
 */
sealed class DfuEvent(private val order: Int) {

    /**
     * Download events get negative orders so they compare below Preparing at 0. For example,
     * DownloadStarted against Preparing gives -3.
     */
    object DownloadStarted : DfuEvent(-3)

    data class DownloadProgress(val percent: Int) : DfuEvent(-2)

    data object DownloadCompleted : DfuEvent(-1)

    object Preparing : DfuEvent(0)

    object Connecting : DfuEvent(1)

    object Connected : DfuEvent(2)

    object Starting : DfuEvent(3)

    data class Uploading(val percent: Int, val part: Int, val totalParts: Int) : DfuEvent(4)

    object Validating : DfuEvent(5)

    object Disconnecting : DfuEvent(6)

    object Disconnected : DfuEvent(7)

    object UploadCompleted : DfuEvent(8)

    object Installing : DfuEvent(9)

    object Completed : DfuEvent(10)

    /**
     * Failed shares order 10 with Completed and Aborted, so compareTo returns 0 between any two of
     * these terminal events.
     */
    data class Failed(val throwable: Throwable) : DfuEvent(10)

    object Aborted : DfuEvent(10)

    /**
     * Log uses -1, the same as DownloadCompleted, so the two compare as equal.
     */
    data class Log(val message: String) : DfuEvent(-1)

    // Orders events by their position in the DFU flow.
    operator fun compareTo(other: DfuEvent): Int = order - other.order

    /**
     * The when needs no else branch because the class is sealed and every subclass is listed, so
     * adding a subclass fails compilation here until it gets a branch.
     */
    override fun toString(): String = when (this) {
        is DownloadStarted -> "DownloadStarted"
        is DownloadProgress -> "DownloadProgress($percent%)"
        is DownloadCompleted -> "DownloadCompleted"
        is Preparing -> "Preparing"
        is Connecting -> "Connecting"
        is Connected -> "Connected"
        is Starting -> "Starting"
        is Uploading -> "Uploading($percent%, part $part of $totalParts)"
        is Validating -> "Validating"
        is UploadCompleted -> "UploadCompleted"
        is Installing -> "Installing"
        is Disconnecting -> "Disconnecting"
        is Disconnected -> "Disconnected"
        is Completed -> "Completed"
        is Aborted -> "Aborted"
        is Failed -> "Failed(error='$throwable')"
        is Log -> "Log(message='$message')"
    }
}
