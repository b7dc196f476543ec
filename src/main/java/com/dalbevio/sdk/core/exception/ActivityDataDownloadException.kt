package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when an error occurs during the download of activity data.
 * */
class ActivityDataDownloadException(cause: String) : ActivityException(cause)
