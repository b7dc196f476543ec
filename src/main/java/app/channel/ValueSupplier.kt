/*
 * Returns, on each call, the value chosen by the caseIndex fixed at construction. The branch runs
 * afresh every time, so constructor and builder branches give a new object per call. Reflective
 * branches turn lookup failures into null or a shared fallback instead of throwing. Any index not
 * matched, whether negative or above 28, yields the sealed serializer at the end.
 */
package app.channel

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.view.inputmethod.InputMethodManager
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory
import com.dalbevio.init.AppContextHolder
import com.dalbevio.sdk.analysis.MobilityAnalysis
import io.flutter.plugins.googlesignin.GoogleSignInApi
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi
import io.flutter.plugins.videoplayer.AndroidVideoPlayerApi
import io.flutter.plugins.videoplayer.VideoPlayerInstanceApi
import java.time.format.DateTimeFormatterBuilder
import java.time.format.SignStyle
import java.time.temporal.ChronoField
import kotlin.random.Random
import kotlin.text.CharDirectionality
import kotlinx.datetime.DateTimeUnit
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import serializers.DayBasedSerializer
import serializers.MonthBasedSerializer
import unnamed.ActivityCreateRequest
import unnamed.AdvertisementScanner
import unnamed.SensorPayloadCodec
import unnamed.UserCreateRequest
import unnamed.UserCreateResponse
import unnamed.UserScanRequest
import unnamed.WakelockPlusApi

/**
 * Needed because the SealedClassSerializer built in the fallback branch is marked as internal
 * serialization API.
 */
@OptIn(InternalSerializationApi::class)
class ValueSupplier (val caseIndex: Int): Function0<Any?>  {
    override fun invoke() : Any? {
        return  when (caseIndex) {
                0 -> io.flutter.plugins.camerax.a_2()
                1 -> CharDirectionality.a()
                2 -> {
                    try {
                        // Returns the hidden method made accessible; any Throwable, such as
                        // NoSuchMethodException, yields null.
                        SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                            .apply { isAccessible = true }
                    } catch (e: Throwable) {
                        null
                    }
                }
                3 -> {
                    try {
                        // If getThreadSessionMethod is null, the ?. chain gives null. Otherwise
                        // beginTransaction is looked up on its return type with parameters int,
                        // SQLiteTransactionListener, int, CancellationSignal, and any failure also
                        // gives null.
                        FrameworkSQLiteDatabase.getThreadSessionMethod?.returnType
                            ?.getDeclaredMethod(
                                "beginTransaction",
                                Int::class.javaPrimitiveType!!,
                                SQLiteTransactionListener::class.java,
                                Int::class.javaPrimitiveType!!,
                                CancellationSignal::class.java,
                            )
                    } catch (e: Throwable) {
                        null
                    }
                }
                4 -> io.flutter.plugins.webviewflutter.a_2()
                5 -> WakelockPlusApi.a()
                6 -> {
                    // Falls back to the shared instance when the hidden fields are missing
                    try {
                        // Each lookup must succeed before the next runs, and the first missing
                        // field jumps to the fallback. Only NoSuchFieldException is caught, so
                        // other reflection errors propagate.
                        val servedViewField = InputMethodManager::class.java.getDeclaredField("mServedView")
                        servedViewField.isAccessible = true

                        val nextServedViewField = InputMethodManager::class.java.getDeclaredField("mNextServedView")
                        nextServedViewField.isAccessible = true

                        val helperField = InputMethodManager::class.java.getDeclaredField("mH")
                        helperField.isAccessible = true

                        androidx.activity.q_2()
                    } catch (ignored: NoSuchFieldException) {
                        androidx.activity.q_2.a
                    }
                }

                // nextInt yields 0 to 2147418111, so the sum runs from 65536 to 2147483647 and
                // cannot overflow.
                7 -> {
                        // Random value from 0x10000 up to Int.MAX_VALUE
                        Random.nextInt(2147418112) + 65536
                    }
                8 -> AppContextHolder.isDebuggable()
                9 -> ActivityCreateRequest.chunksSerializer()
                10 -> DiffDevOAuthFactory.getDiffDevOAuth()
                11 -> MobilityAnalysis.createProgressFlow()
                12 -> MobilityAnalysis.generateSessionRef()
                13 -> UserCreateRequest.serializer()
                14 -> UserCreateResponse.serializer()
                15 -> UserScanRequest.serializer()
                16 -> AdvertisementScanner()
                // Parses offset IDs case-insensitively, so a lowercase z is read like Z.
                17 -> DateTimeFormatterBuilder()
                        .parseCaseInsensitive()
                        .appendOffsetId()
                        .toFormatter()
                // Writes the offset without colons and adds minutes or seconds only when non-zero:
                // +05:00 gives +05, +05:30 gives +0530, and a zero offset gives Z.
                18 ->  DateTimeFormatterBuilder()
                        .parseCaseInsensitive()
                        .appendOffset("+HHmmss", "Z")
                        .toFormatter()
                // Always writes hour and minute without a colon, so +05:00 gives +0500, and a zero
                // offset prints +0000 rather than Z.
                19 ->  DateTimeFormatterBuilder()
                        .parseCaseInsensitive()
                        .appendOffset("+HHMM", "+0000")
                        .toFormatter()
                // The year takes 4 to 10 digits and gets a sign only beyond 4 digits, so 12345
                // prints as +12345; the month is always two digits, with 3 becoming 03.
                20 ->  DateTimeFormatterBuilder()
                        .parseCaseInsensitive()
                        .appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD)
                        .appendLiteral('-')
                        .appendValue(ChronoField.MONTH_OF_YEAR, 2)
                        .toFormatter()
					// Cases 22 and 23 sit before 21, which has no effect because when matches by
					// value, not by order.
					22 -> "data"
					23 -> "battery level"
                	21 -> SensorPayloadCodec.generateRandomId()
                    24 -> GoogleSignInApi.b()
                    25 -> SharedPreferencesAsyncApi.h()
                    26 -> AndroidVideoPlayerApi.g()
                    27 -> VideoPlayerInstanceApi.f()
                    28 -> 33554432
                    else -> {
                        // Subclasses and serializers pair by array index, DayBased with
                        // DayBasedSerializer and MonthBased with MonthBasedSerializer, so both
                        // arrays must keep the same order.
                        SealedClassSerializer<DateTimeUnit.DateBased>(
                            serialName = "kotlinx.datetime.DateTimeUnit.DateBased",
                            baseClass = DateTimeUnit.DateBased::class,
                            subclasses = arrayOf(
                                DateTimeUnit.DayBased::class,
                                DateTimeUnit.MonthBased::class
                            ),
                            subclassSerializers = arrayOf(
                                DayBasedSerializer,
                                MonthBasedSerializer
                            )
                        )
                    }
                }
    }
}
