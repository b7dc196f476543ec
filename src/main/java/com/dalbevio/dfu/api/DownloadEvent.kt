/*
 * A download reports either a Downloading progress update or a Completed event with the file path
 * and byte total.
 */
package com.dalbevio.dfu.api

sealed class DownloadEvent {
  class Downloading(
    val bytesDownloaded: Long,
    val totalBytes: Long,
  ) : DownloadEvent() {
    /**
     * Integer division truncates: 1 of 3 bytes gives 33, and a zero total gives 0 rather than
     * dividing by zero.
     */
    val progressPercent: Int
      get() = if (totalBytes == 0L) {
        0
      } else {
        (bytesDownloaded * 100 / totalBytes).toInt()
      }
  }

  class Completed(val filePath: String, val totalBytes: Long) : DownloadEvent()
}
