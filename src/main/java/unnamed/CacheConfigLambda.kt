/*
 * Runs one of many small callbacks through a single (Any?) -> Any? object, chosen by a fixed case
 * number, and casts the argument to whatever that case expects. The cases configure a Ktor client,
 * map SQLDelight cursor rows to cache records, pass table names to callbacks, add serial
 * descriptor elements, test single characters and assemble kotlinx-datetime formats. Some cases
 * create further instances of this class as nested builders: case 1 uses case 4, case 23 uses case
 * 29, case 26 uses case 27, and case 28 uses cases 24 to 26. An argument of the wrong type fails
 * with ClassCastException.
 */
package unnamed

import app.cash.sqldelight.db.SqlCursor
import dispatch.IndexedAction
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.launch
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import parsing.ParseFailure

/**
 * Names the receiver-lambda type that kotlinx-datetime builder calls take, so that instances of
 * this class can be cast and passed as nested format blocks.
 */
private typealias ComponentsFormat = DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit

/**
 * One function object serving several small callbacks, picked by [caseIndex]:
 * HTTP client configuration, cache row mappers, query notifications and date-time format parts.
 */
class CacheConfigLambda(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Casts to generic function types are checked only against the raw function interface, so a
     * callback of the wrong shape fails later, when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Logs only when some sink exists and the level priority is at least 3. The time
                // is read before launching, so the entry carries the call time rather than the
                // time the task runs.
                if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.priority) {
                    val instant = Logger.clock.now()
                    Logger.scope.launch(block = MessageLogTask(instant, p1))
                }
                Unit
            }

            1 -> {
                val config = p1 as ContentNegotiationConfig
                // The JSON settings come from case 4 of this same class, used as the JsonBuilder
                // block.
                val json = Json(builderAction = CacheConfigLambda(4) as JsonBuilder.() -> Unit)
                config.json(json, ContentType.Application.Json)
                Unit
            }

            2 -> {
                val config = p1 as HttpTimeoutConfig
                // Values are in milliseconds: 90 seconds for the whole request and between socket
                // packets, 15 seconds to connect.
                config.requestTimeoutMillis = 90000L
                config.connectTimeoutMillis = 15000L
                config.socketTimeoutMillis = 90000L
                Unit
            }

            3 -> {
                val config = p1 as LoggingConfig
                config.logger = HttpLogger(11)
                config.level = LogLevel.ALL
                Unit
            }

            4 -> {
                val builder = p1 as JsonBuilder
                // Unknown keys in the input are skipped instead of failing decoding, and
                // properties still at their default value are written when encoding.
                builder.ignoreUnknownKeys = true
                builder.encodeDefaults = true
                Unit
            }

            5 -> {
                val cursor = p1 as SqlCursor
                // Columns are read by position, so the selecting query's column order must match.
                // The !! throws NullPointerException on NULL in any column except 5 and 6, which
                // stay nullable.
                val column0 = cursor.getString(0)!!
                val column1 = cursor.getString(1)!!
                val column2 = cursor.getString(2)!!
                val column3 = cursor.getLong(3)!!
                val column4 =
                    cursor.getLong(4)!!
                val column5 = cursor.getLong(5)
                val column6 = cursor.getLong(6)
                val column7 = cursor.getBoolean(7)!!
                CacheActivity(column0, column1, column2, column3, column4, column5, column6, column7)
            }

            6 -> {
                val cursor = p1 as SqlCursor
                // Reads the twelve columns in the same order the segment-by-range query selects
                // them, and every column must be non-null.
                val id = cursor.getString(0)!!
                val position = cursor.getLong(1)!!
                val orderIndex =
                    cursor.getLong(2)!!
                val transferTypeValue = cursor.getString(3)!!
                val parent = cursor.getString(4)!!
                val deviceId = cursor.getString(5)!!
                val size = cursor.getLong(6)!!
                val deviceTimestamp = cursor.getLong(7)!!
                val realTimestamp = cursor.getLong(8)!!
                val createdAt = cursor.getLong(9)!!
                val data = cursor.getBytes(10)!!
                val sideValue = cursor.getString(11)!!
                CacheSegment(
                    id, position, orderIndex, transferTypeValue, parent, deviceId, size,
                    deviceTimestamp, realTimestamp, createdAt, data, sideValue
                )
            }

            7 -> {
                val cursor = p1 as SqlCursor
                // Both bounds stay nullable because MIN and MAX over no matching rows return NULL,
                // which gives AvailableRange(null, null).
                val start = cursor.getLong(0)
                val end =
                    cursor.getLong(1)
                AvailableRange(start, end)
            }

            // Cases 8, 9 and 11 pass a fixed table name to the callback they receive.
            8 -> (p1 as (String) -> Unit).invoke("cache_segment")
            9 -> (p1 as (String) -> Unit).invoke("cache_activity")
            // COUNT(*) always yields one non-null value, so reading column 0 with !! holds for a
            // count query.
            10 -> (p1 as SqlCursor).getLong(0)!!
            11 -> (p1 as (String) -> Unit).invoke("cache_segment")
            12 -> {
                val config = p1 as RemoteLogConfig
                RemoteLogWriter(com.datadog.android.log.internal.logger.a_2(config), IndexedAction(24))
            }

            13 -> {
                val error = p1 as ParseFailure
                "position " + error.position + ": '" + error.message() + '\''
            }

            // Cases 14 to 16 each add one element with no annotations, and false marks it as not
            // optional.
            14 -> (p1 as ClassSerialDescriptorBuilder).element("days", Int.serializer().descriptor, emptyList(), false)
            15 -> (p1 as ClassSerialDescriptorBuilder).element("months", Int.serializer().descriptor, emptyList(), false)
            16 -> (p1 as ClassSerialDescriptorBuilder).element("nanoseconds", Long.serializer().descriptor, emptyList(), false)
            // Cases 17 to 22 are single-character tests: '-', 'T' or 't', ':', and at 22 a decimal
            // digit, since ':' directly follows '9'.
            17 -> (p1 as Char) == '-'
            18 -> (p1 as Char) == '-'
            19 -> {
                val c = p1 as Char
                c == 'T' || c == 't'
            }

            20 -> (p1 as Char) == ':'
            21 -> (p1 as Char) == ':'
            22 -> {
                val c = p1 as Char
                '0' <= c && c < ':'
            }

            23 -> {
                val builder = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                builder.date(kotlinx.datetime.format.V_2.a())
                // Output always uses the primary n_2(0) part. Parsing also accepts the lowercase
                // 't' written by case 29, which falls to the else branch.
                builder.alternativeParsing(
                    CacheConfigLambda(29) as ComponentsFormat,
                    primaryFormat = kotlinx.datetime.format.n_2(0) as ComponentsFormat
                )
                builder.hour()
                builder.char(':')
                builder.minute()
                builder.char(':')
                builder.second()
                // With an empty string, the optional part is left out of the output when its
                // fields hold default values, and parsing may skip it.
                builder.optional("", kotlinx.datetime.format.n_2(1) as ComponentsFormat)
                builder.alternativeParsing(
                    kotlinx.datetime.format.n_2(2) as ComponentsFormat,
                    primaryFormat = kotlinx.datetime.format.n_2(3) as ComponentsFormat
                )
                Unit
            }

            // Cases 24 and 25 write fixed zone text, and case 28 uses them only as parse
            // alternatives.
            24 -> (p1 as DateTimeFormatBuilder).chars("UT")
            25 -> (p1 as DateTimeFormatBuilder).chars("Z")
            26 -> (p1 as DateTimeFormatBuilder.WithDateTimeComponents)
                .optional("GMT", CacheConfigLambda(27) as ComponentsFormat)

            27 -> {
                val builder = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                builder.offset(kotlinx.datetime.format.N0_2.c.value as DateTimeFormat<UtcOffset>)
            }

            28 -> {
                val builder = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                builder.alternativeParsing(
                    kotlinx.datetime.format.n_2(4) as ComponentsFormat,
                    primaryFormat = kotlinx.datetime.format.n_2(5) as ComponentsFormat
                )
                // The day has no padding, so day 5 prints as 5, not 05. The abbreviated English
                // month name and the year follow.
                builder.day(Padding.NONE)
                builder.char(' ')
                builder.monthName(MonthNames.ENGLISH_ABBREVIATED)
                builder.char(' ')
                builder.year()
                builder.char(' ')
                builder.hour()
                builder.char(':')
                builder.minute()
                builder.optional("", kotlinx.datetime.format.n_2(6) as ComponentsFormat)
                builder.chars(" ")
                // Output writes the zone through case 26, and parsing also accepts UT or Z.
                builder.alternativeParsing(
                    CacheConfigLambda(24) as ComponentsFormat,
                    CacheConfigLambda(25) as ComponentsFormat,
                    primaryFormat = CacheConfigLambda(26) as ComponentsFormat
                )
                Unit
            }

            else -> (p1 as DateTimeFormatBuilder).char('t')
        }
    }
}
