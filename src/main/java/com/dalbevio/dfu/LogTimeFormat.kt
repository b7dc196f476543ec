package com.dalbevio.dfu

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.format

/** The logger's time format applied to a local date-time, as the DFU log lines call it. */
internal fun DateTimeFormat<DateTimeComponents>.format(value: LocalDateTime): String = format { setDateTime(value) }
