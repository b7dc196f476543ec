/*
 * Persists SDK sessions in a local database and rebuilds them as Session objects for callers.
 * Reads pass each row through toSession, which turns state and sync-stage strings into enums,
 * splits comma-joined lists, parses device info from JSON and scales stored timestamps up by
 * 1,000,000. setCurrent does the reverse on write. Most public operations catch any failure, log
 * an error line on the Logger's scope, print the trace and rethrow it mapped to a session
 * exception. setCurrent holds a mutex, so its active-session check and its writes run as one step
 * per manager instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dalbevio.sdk.behavior

import kotlinx.coroutines.Dispatchers
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.dalbevio.sdk.DalbevioMainCacheQueries
import com.dalbevio.sdk.analysis.SyncStage
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.SerialNumber
import com.dalbevio.sdk.core.exception.printTrace
import com.dalbevio.sdk.exception.ConcurrentSessionException
import com.dalbevio.sdk.ext.isEnded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import unnamed.Database
import unnamed.DebugLevel
import unnamed.ErrorLevel
import unnamed.Logger
import unnamed.Timestamp2

internal class DefaultSessionManager(private val database: Database) : SessionManager {

	private val queries: DalbevioMainCacheQueries = database.queries
	/**
	 * Only setCurrent takes this lock, so reads are never blocked and two managers over one
	 * database do not exclude each other.
	 */
	private val mutex = Mutex()

	/**
	 * These strings must match toSessionState, because a stored value it does not know makes every
	 * read of that row throw.
	 */
	private fun SessionState.toDbString(): String = when (this) {
		SessionState.Created -> "CREATED"
		SessionState.Started -> "STARTED"
		SessionState.Paused -> "PAUSED"
		SessionState.Stopped -> "STOPPED"
		SessionState.Canceled -> "CANCELED"
		SessionState.Failed -> "FAILED"
	}

	/**
	 * Kept in step with toSyncStage for the same reason.
	 */
	private fun SyncStage.toDbString(): String = when (this) {
		SyncStage.NONE -> "NONE"
		SyncStage.READY -> "READY"
		SyncStage.SYNCED -> "SYNCED"
	}

	/**
	 * A null or blank column gives null. A decode failure, such as JSON that is not an object of
	 * strings, also yields null instead of throwing.
	 */
	private fun deserializeAdditionalInfo(json: String?): Map<String, Any>? {
		if (json.isNullOrBlank()) return null
		return runCatching {
			// Values come back as String typed as Any, so an Int 5 that was written returns as
			// "5".
			Json.decodeFromString<Map<String, String>>(json).mapValues { it.value as Any }
		}.getOrNull()
	}

	/**
	 * A null or empty map is stored as null, so an empty map reads back as null.
	 */
	private fun serializeAdditionalInfo(info: Map<String, Any?>?): String? {
		if (info.isNullOrEmpty()) return null
		// Each value goes through toString, so a null value becomes the text "null". Sorting by
		// key gives the same JSON for equal maps whatever their insertion order.
		val stringMap = info.mapValues { it.value.toString() }
			.entries.sortedBy { it.key }.associate { it.key to it.value }
		return Json.encodeToString(stringMap)
	}

	/**
	 * Maps a stored row to the domain Session. A blank activities or validations column becomes an
	 * empty list, and any other value is split on commas.
	 */
	private fun com.dalbevio.sdk.Session.toSession(): Session = Session(
		ref = ref,
		deviceDescriptor = ModuleDescriptor(
			identifier = deviceId,
			name = deviceName,
			serialNumber = deviceSerial?.let { SerialNumber(it) },
			additionalInfo = deserializeAdditionalInfo(deviceInfo)
		),
		userId = userId,
		startTimestamp = if (startDeviceTimestamp != null && startRealTimestamp != null) {
			// A timestamp is built only when both its device and real parts are present, otherwise
			// it is null. For example, 1500 becomes 1_500_000_000.
			Timestamp2(
				deviceTimestamp = startDeviceTimestamp * 1_000_000L,
				realTimestamp = startRealTimestamp * 1_000_000L
			)
		} else null,
		endTimestamp = if (endDeviceTimestamp != null && endRealTimestamp != null) {
			// The end timestamp follows the same rule. setCurrent divides by 1_000_000 and
			// truncates, so 1_500_999_999 is stored as 1500 and reads back as 1_500_000_000.
			Timestamp2(
				deviceTimestamp = endDeviceTimestamp * 1_000_000L,
				realTimestamp = endRealTimestamp * 1_000_000L
			)
		} else null,
		state = state.toSessionState(),
		activities = if (activities.isBlank()) emptyList() else activities.split(","),
		validations = if (validations.isBlank()) emptyList() else validations.split(","),
		syncState = syncState?.toInt(),
		syncStage = syncStage.toSyncStage()
	)

	/**
	 * An unknown string throws. Inside the public methods' catch blocks, this is logged and mapped
	 * like any other failure.
	 */
	private fun String.toSessionState(): SessionState = when (this) {
		"CREATED" -> SessionState.Created
		"STARTED" -> SessionState.Started
		"PAUSED" -> SessionState.Paused
		"STOPPED" -> SessionState.Stopped
		"CANCELED" -> SessionState.Canceled
		"FAILED" -> SessionState.Failed
		else -> throw IllegalArgumentException("Unknown session state: $this")
	}

	private fun String.toSyncStage(): SyncStage = when (this) {
		"NONE" -> SyncStage.NONE
		"READY" -> SyncStage.READY
		"SYNCED" -> SyncStage.SYNCED
		else -> throw IllegalArgumentException("Unknown sync stage: $this")
	}

	/**
	 * Logs a debug line, then deletes all rows. Failures are logged at error level and rethrown
	 * mapped.
	 */
	override suspend fun clear() {
		try {
			// Log lines are formatted and dispatched on the logger's own scope
			if (Logger.sinks.isNotEmpty() && 3 <= Logger.minLevel.priority) {
				// The time is taken before launching, so the line shows when the call happened,
				// not when the coroutine ran.
				val now = Logger.clock.now()
				Logger.scope.launch {
					var message = "[${now.toLocalDateTime(Logger.timeZone).format(Logger.dateTimeFormat)}] Clearing all sessions from local storage"
					// Transformers run in order, and each one receives the previous one's output.
					for (transformer in Logger.transformers) {
						message = transformer.transform(DebugLevel, message)
					}
					for (sink in Logger.sinks) {
						sink.log(DebugLevel, message)
					}
				}
			}
			queries.clearAll().await()
		} catch (e: Throwable) {
			if (Logger.sinks.isNotEmpty() && 1 <= Logger.minLevel.priority) {
				val now = Logger.clock.now()
				Logger.scope.launch {
					var message = "[${now.toLocalDateTime(Logger.timeZone).format(Logger.dateTimeFormat)}] [clear_all_sessions] Exception caught$e"
					for (transformer in Logger.transformers) {
						message = transformer.transform(ErrorLevel, message)
					}
					for (sink in Logger.sinks) {
						sink.log(ErrorLevel, message)
					}
				}
			}
			e.printTrace()
			// Callers see the mapped exception, not the original one.
			throw e.mapToSessionException()
		}
	}

	/**
	 * This method has no catch, so query errors or an unknown state string reach the caller
	 * unmapped. A device whose current row is ended yields null here.
	 */
	override fun getActiveSessionByDevice(deviceId: String): Session? =
		queries.getCurrentByDevice(deviceId)
			.executeAsOneOrNull()
			?.takeIf { !it.state.toSessionState().isEnded }
			?.toSession()

	/**
	 * A single row with an unknown state or stage makes the whole list fail.
	 */
	override suspend fun getAll(): List<Session> =
		try {
			queries.getAllSessions().executeAsList().map { it.toSession() }
		} catch (e: Throwable) {
			if (Logger.sinks.isNotEmpty() && 1 <= Logger.minLevel.priority) {
				val now = Logger.clock.now()
				Logger.scope.launch {
					var message = "[${now.toLocalDateTime(Logger.timeZone).format(Logger.dateTimeFormat)}] [get_all_sessions] Exception caught$e"
					for (transformer in Logger.transformers) {
						message = transformer.transform(ErrorLevel, message)
					}
					for (sink in Logger.sinks) {
						sink.log(ErrorLevel, message)
					}
				}
			}
			e.printTrace()
			throw e.mapToSessionException()
		}

	/**
	 * Returns null when no row matches the ref.
	 */
	override suspend fun getByRef(ref: String): Session? =
		try {
			queries.getSessionByRef(ref)
				.executeAsOneOrNull()
				?.toSession()
		} catch (e: Throwable) {
			if (Logger.sinks.isNotEmpty() && 1 <= Logger.minLevel.priority) {
				val now = Logger.clock.now()
				Logger.scope.launch {
					var message = "[${now.toLocalDateTime(Logger.timeZone).format(Logger.dateTimeFormat)}] [get_session_by_ref] Exception caught$e"
					for (transformer in Logger.transformers) {
						message = transformer.transform(ErrorLevel, message)
					}
					for (sink in Logger.sinks) {
						sink.log(ErrorLevel, message)
					}
				}
			}
			e.printTrace()
			throw e.mapToSessionException()
		}

	override suspend fun getCurrent(): Session? =
		try {
			// Takes the first current row in the query's order. Ended sessions are not filtered
			// out here.
			queries.getAllCurrent().executeAsList().firstOrNull()?.toSession()
		} catch (e: Throwable) {
			if (Logger.sinks.isNotEmpty() && 1 <= Logger.minLevel.priority) {
				val now = Logger.clock.now()
				Logger.scope.launch {
					var message = "[${now.toLocalDateTime(Logger.timeZone).format(Logger.dateTimeFormat)}] [get_current_sessions] Exception caught$e"
					for (transformer in Logger.transformers) {
						message = transformer.transform(ErrorLevel, message)
					}
					for (sink in Logger.sinks) {
						sink.log(ErrorLevel, message)
					}
				}
			}
			e.printTrace()
			throw e.mapToSessionException()
		}

	/**
	 * Unlike getActiveSessionByDevice, this returns the device's current row even when that
	 * session has ended.
	 */
	override suspend fun getCurrentByDevice(deviceId: String): Session? =
		try {
			queries.getCurrentByDevice(deviceId).executeAsOneOrNull()?.toSession()
		} catch (e: Throwable) {
			if (Logger.sinks.isNotEmpty() && 1 <= Logger.minLevel.priority) {
				val now = Logger.clock.now()
				Logger.scope.launch {
					var message = "[${now.toLocalDateTime(Logger.timeZone).format(Logger.dateTimeFormat)}] [get_current_session_by_device] Exception caught$e"
					for (transformer in Logger.transformers) {
						message = transformer.transform(ErrorLevel, message)
					}
					for (sink in Logger.sinks) {
						sink.log(ErrorLevel, message)
					}
				}
			}
			e.printTrace()
			throw e.mapToSessionException()
		}

	override fun observeSessionsChanges(): Flow<List<Session>> {
		try {
			// The try covers only building the flow. Errors raised while it is collected are not
			// caught or logged here.
			return queries.observeSessions()
				.asFlow()
				.mapToList(Dispatchers.IO)
				.flatMapLatest { sessions -> flowOf(sessions.map { it.toSession() }) }
		} catch (e: Throwable) {
			if (Logger.sinks.isNotEmpty() && 1 <= Logger.minLevel.priority) {
				val now = Logger.clock.now()
				Logger.scope.launch {
					var message = "[${now.toLocalDateTime(Logger.timeZone).format(Logger.dateTimeFormat)}] [observe_sessions_changes] Exception caught$e"
					for (transformer in Logger.transformers) {
						message = transformer.transform(ErrorLevel, message)
					}
					for (sink in Logger.sinks) {
						sink.log(ErrorLevel, message)
					}
				}
			}
			e.printTrace()
			throw e.mapToSessionException()
		}
	}

	override suspend fun setCurrent(session: Session) {
		mutex.withLock {
			try {
				val deviceId = session.deviceDescriptor.identifier
				// Another ref that is still active blocks the call. The same ref passes, so
				// re-saving a session acts as an update. An ended session never blocks.
				val existingCurrent = getActiveSessionByDevice(deviceId)
				if (existingCurrent != null && existingCurrent.ref != session.ref) {
					// Thrown inside the try, so it is logged and passed through
					// mapToSessionException like any other failure.
					throw ConcurrentSessionException(
						"A current session (${existingCurrent.ref}) already exists for device $deviceId with state ${existingCurrent.state}."
					)
				}
				// Runs with this device and ref before the insert, which then writes this session
				// with isCurrent set to true.
				queries.clearCurrentForDeviceExceptRef(deviceId, session.ref).await()

				// Device timestamps are divided by 1_000_000, and the real timestamp is stored
				// through getRealTimestampMillis. Lists are joined with commas, the form toSession
				// splits.
				queries.insertSession(
					ref = session.ref,
					deviceId = deviceId,
					deviceName = session.deviceDescriptor.name,
					deviceSerial = session.deviceDescriptor.serialNumber?.value,
					deviceInfo = serializeAdditionalInfo(session.deviceDescriptor.additionalInfo),
					userId = session.userId,
					startDeviceTimestamp = session.startTimestamp?.let { it.deviceTimestamp / 1_000_000L },
					startRealTimestamp = session.startTimestamp?.getRealTimestampMillis(),
					endDeviceTimestamp = session.endTimestamp?.let { it.deviceTimestamp / 1_000_000L },
					endRealTimestamp = session.endTimestamp?.getRealTimestampMillis(),
					state = session.state.toDbString(),
					activities = session.activities.joinToString(","),
					validations = session.validations.joinToString(","),
					isCurrent = true,
					syncState = session.syncState?.toLong(),
					syncStage = session.syncStage.toDbString()
				).await()
			} catch (e: Throwable) {
				// Any failure in the check or the writes lands here while the mutex is still held,
				// and the lock is released once the exception leaves withLock.
				if (Logger.sinks.isNotEmpty() && 1 <= Logger.minLevel.priority) {
					val now = Logger.clock.now()
					Logger.scope.launch {
						var message = "[${now.toLocalDateTime(Logger.timeZone).format(Logger.dateTimeFormat)}] [set_current_session] Exception caught$e"
						for (transformer in Logger.transformers) {
							message = transformer.transform(ErrorLevel, message)
						}
						for (sink in Logger.sinks) {
							sink.log(ErrorLevel, message)
						}
					}
				}
				e.printTrace()
				throw e.mapToSessionException()
			}
		}
	}
}

/**
 * The logger's time format (DateTimeComponents) applied to a local time, as the log lines here
 * print it.
 */
private fun LocalDateTime.format(format: DateTimeFormat<DateTimeComponents>): String =
	format.format(DateTimeComponents().apply { setDateTime(this@format) })
