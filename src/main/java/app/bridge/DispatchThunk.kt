/*
 * Runs one of many unrelated small jobs, chosen by the integer kind, on a single captured payload.
 * Invoking it casts the payload to the type that kind expects and then works on it: starting or
 * closing resources, unregistering a receiver, building an SQLite open helper, building parse
 * error text, listing class path roots (including jars opened as zip file systems), relaunching
 * the app, returning iterators or mapping a camera feature type to a number. Both values are fixed
 * at construction and nothing else is shared, so the caller must pair each kind with a payload of
 * the matching type.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.hardware.camera2.CameraManager
import androidx.camera.core.featuregroup.impl.feature.FeatureTypeInternal
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.DBRefHolder
import app.barcode.BarcodeScanner
import app.camera.dispatch.LazyClassContext
import app.context.ContextHolder
import app.features.CameraFeature
import app.host.HostActivity
import app.livedata.ParcelException
import app.livedata.ZipEndRecord
import app.lookup.LookupHolder
import app.parsing.ParseCursor
import app.parsing.UploadService
import app.receivers.ForwardingReceiver
import app.sqlite.DatabaseOpenHelper
import app.sqlite.LazyOpenHelper
import com.juul.kable.characteristicOf
import com.pravera.flutter_foreground_task.service.ForegroundService
import com.dalbevio.sdk.analysis.MobilityAnalysis
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Ref
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import unnamed.BleCharacteristicConnection
import unnamed.CommandSender
import unnamed.FirmwareApi
import unnamed.ModularDevice
import unnamed.ModuleBridge
import unnamed.TimeSource
import xyz.luan.audioplayers.player.WrappedPlayer

/**
 * A single function object whose work is selected by [kind] and applied to the captured [payload].
 */
class DispatchThunk(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : () -> Any? {
    /**
     * Each branch casts with `as`, so a payload of the wrong type throws ClassCastException. Any
     * kind not listed, including negative values or values above 25, falls into the final
     * CameraFeature branch. Branches that only act return Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val player = payload as WrappedPlayer
            if (player.n) {
                player.e?.start()
            }
            Unit
        }
        1 -> {
            // The receiver is removed from the application context held by ContextHolder, so it
            // must have been registered on that same context. Android throws
            // IllegalArgumentException for a receiver that is not registered.
            ContextHolder.applicationContext.unregisterReceiver(payload as ForwardingReceiver)
            Unit
        }
        2 -> {
            // Kind 2 returns the payload unchanged, including null.
            payload
        }
        3 -> {
            val factory = payload as LazyOpenHelper
            val context = factory.context
            // The no-backup directory is used only when a name is set and useNoBackupDirectory is
            // true. A null name always takes the else branch, and SQLiteOpenHelper treats a null
            // name as an in-memory database.
            val helper: SQLiteOpenHelper = if (factory.name != null && factory.useNoBackupDirectory) {
                val noBackupFilesDir = context.noBackupFilesDir
                // For example, the name notes.db becomes the absolute path
                // <noBackupFilesDir>/notes.db, and that path is passed in place of the plain name.
                val absolutePath = File(noBackupFilesDir, factory.name).absolutePath
                // Every invocation builds a new helper with its own fresh DBRefHolder, so repeated
                // calls never share one.
                DatabaseOpenHelper(
                    context,
                    absolutePath,
                    DBRefHolder(),
                    factory.callback,
                    factory.allowDataLossOnRecovery,
                )
            } else {
                DatabaseOpenHelper(
                    context,
                    factory.name,
                    DBRefHolder(),
                    factory.callback,
                    factory.allowDataLossOnRecovery,
                )
            }
            // The factory's write-ahead logging flag is applied after construction, before the
            // helper is returned.
            helper.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled)
            helper
        }
        4 -> {
            (payload as ForegroundService).g()
            Unit
        }
        5 -> {
            (payload as LookupHolder).source.resolve(34)
        }
        6 -> {
            com.jarvan.fluwx.handlers.a_2(payload as com.jarvan.fluwx.handlers.b_2)
        }
        7 -> {
            MobilityAnalysis.getSyncLabel(payload as MobilityAnalysis)
        }
        // Kind 8 only checks that the payload is a FirmwareApi and returns it. Kind 9 instead
        // reads its factory's value and casts that.
        8 -> {
            payload as FirmwareApi
        }
        9 -> {
            (payload as ModuleBridge).factory.value as FirmwareApi
        }
        10 -> {
            val connection = payload as BleCharacteristicConnection
            characteristicOf(connection.serviceUuid, connection.characteristicUuid)
        }
        11 -> {
            (payload as CommandSender).context
        }
        12 -> {
            val device = payload as ModularDevice
            // The factory is called with the device itself. Its result is cast right here, so a
            // factory that returns some other type fails now rather than later.
            device.timeSourceFactory.invoke(device) as TimeSource
        }
        13 -> {
            // Kinds 13 and 14 return the message text and do not throw it. Kind 13 appends
            // remainingInput() as is, while kind 14 wraps the whole input in single quotes.
            val characterBufferReader = payload as ParseCursor
            "Unexpected end of input: yet to parse " + characterBufferReader.remainingInput()
        }

        14 -> {
            val jobName = payload as UploadService
            "Unexpected end of input: yet to parse '" + jobName.input + "'"
        }
        15 -> {
            val share = payload as LazyClassContext
            // The activity is used when present, otherwise the context. Either way
            // ".flutter.share_provider" is appended, so package com.example.app yields
            // com.example.app.flutter.share_provider.
            val activity = share.activity as HostActivity?
            (activity ?: share.context as Context).packageName + ".flutter.share_provider"
        }

        16 -> {
            val scanner = payload as BarcodeScanner
            // The cast to a non-null CameraManager throws if getSystemService returns null.
            scanner.context.getSystemService(android.content.Context.CAMERA_SERVICE) as android.hardware.camera2.CameraManager
        }

        17 -> {
            // This is an unchecked cast, and the block runs here. Its result must be a List or
            // null. Only SSLPeerUnverifiedException is turned into an empty list; any other
            // exception propagates.
            val block = payload as () -> Any?
            try {
                block() as List<*>?
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Any?>()
            }
        }
        18 -> {
            val connection = payload as Http2Connection
            // An IOException from this call is not rethrown. It goes to connection.a with
            // PROTOCOL_ERROR for both codes, and the branch still returns Unit.
            try {
                connection.R.x(2, 0, false)
            } catch (e: IOException) {
                connection.a(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
            }
            Unit
        }
        19 -> {
            payload as RealWebSocket
            throw NullPointerException()
        }
        // Kinds 20 and 21 close quietly, so errors during close are swallowed. Kind 21 closes
        // whatever the ObjectRef holds when it runs.
        20 -> {
            (payload as WebSocketWriter).closeQuietly()
            Unit
        }
        21 -> {
            ((payload as Ref.ObjectRef<*>).element as Closeable).closeQuietly()
            Unit
        }
        22 -> {
            // The result lists (file system, path) roots for the loader c: plain directories
            // first, then jars.
            val resourceLoader = payload as okio.internal.g_2
            val classLoader = resourceLoader.c

            // Class path directories served by the system file system.
            val directoryRoots = ArrayList<Pair<FileSystem, Path>>()
            for (url in Collections.list(classLoader.getResources(""))) {
                // Only file: URLs become directory roots. Any other protocol yields null and is
                // dropped.
                val root = if (url.protocol != "file") {
                    null
                } else {
                    Pair<FileSystem, Path>(resourceLoader.d, File(url.toURI()).toOkioPath())
                }
                if (root != null) {
                    directoryRoots.add(root)
                }
            }

            // Jar files found through their manifests, each opened as a zip file system.
            val jarRoots = ArrayList<Pair<FileSystem, Path>>()
            for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                val manifestUrl = url.toString()
                var root: Pair<FileSystem, Path>? = null
                // Take jar:file:/libs/a.jar!/META-INF/MANIFEST.MF as an example. substring(4,
                // lastIndexOf("!")) drops "jar:" and the entry suffix, leaving file:/libs/a.jar,
                // which becomes a File path. A URL with no "!" adds no root.
                if (manifestUrl.startsWith("jar:file:")) {
                    val suffixStart = manifestUrl.lastIndexOf("!")
                    if (suffixStart != -1) {
                        val zipPath = File(URI.create(manifestUrl.substring(4, suffixStart))).toOkioPath()
                        val systemFileSystem = resourceLoader.d
                        // The handle is closed on both paths. On failure, close errors are
                        // attached as suppressed; on success, they are ignored.
                        val fileHandle = systemFileSystem.e(zipPath)
                        val zipFileSystem = try {
                            // For a 100-byte file, scanning starts at 78 and stops at max(78 −
                            // 65536, 0) = 0, so at most 79 offsets are tried, moving backward. A
                            // file under 22 bytes is rejected at once.
                            var scanOffset = fileHandle.size() - 22
                            if (scanOffset < 0L) {
                                throw IOException("not a zip: size=" + fileHandle.size())
                            }
                            val stopScanOffset = Math.max(scanOffset - 65536L, 0L)
                            var commentByteCount = 0
                            lateinit var record: ZipEndRecord

                            // Scan backwards for the end of central directory record.
                            while (true) {
                                val source = okio.b_2.c(fileHandle.e(scanOffset))
                                try {
                                    // On a signature match, the 16-bit fields are masked with
                                    // 0xffff to read them unsigned. A nonzero disk number, or an
                                    // entry count that differs from the total, marks a spanned
                                    // archive, which is rejected.
                                    if (source.e() == 101010256) {
                                        val diskNumber = source.o().toInt() and 0xffff
                                        val diskWithCentralDir = source.o().toInt() and 0xffff
                                        val entryCount = (source.o().toInt() and 0xffff).toLong()
                                        val totalEntryCount = (source.o().toInt() and 0xffff).toLong()
                                        if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        source.skip(4L)
                                        // Masking with 0xffffffffL keeps offsets above
                                        // Int.MAX_VALUE positive.
                                        val centralDirectoryOffset = source.e().toLong() and 0xffffffffL
                                        commentByteCount = source.o().toInt() and 0xffff
                                        record = ZipEndRecord(commentByteCount, entryCount, centralDirectoryOffset)
                                        source.p(commentByteCount)
                                        break
                                    }
                                } finally {
                                    // Each candidate source is closed whether or not it matched.
                                    source.close()
                                }
                                // The offset is decremented before the bound check. Once it drops
                                // below stopScanOffset without a match, the file is rejected.
                                scanOffset--
                                if (scanOffset < stopScanOffset) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                            }

                            // A zip64 locator just before the record points at the zip64 record.
                            val zip64LocatorOffset = scanOffset - 20
                            // The zip64 locator is checked only for a positive offset. If its
                            // signature matches, record is replaced: commentByteCount from the
                            // earlier scan is kept, while the entry count and central directory
                            // offset come from the zip64 record.
                            if (zip64LocatorOffset > 0L) {
                                okio.b_2.c(fileHandle.e(zip64LocatorOffset)).use { locator ->
                                    if (locator.e() == 117853008) {
                                        val diskWithCentralDir = locator.e()
                                        val zip64RecordOffset = locator.f()
                                        if (locator.e() != 1 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        okio.b_2.c(fileHandle.e(zip64RecordOffset)).use { zip64Source ->
                                            val signature = zip64Source.e()
                                            if (signature != 101075792) {
                                                throw IOException(
                                                    "bad zip: expected " + okio.internal.l_2.b(101075792) +
                                                        " but was " + okio.internal.l_2.b(signature),
                                                )
                                            }
                                            zip64Source.skip(12L)
                                            val diskNumber = zip64Source.e()
                                            val diskWithCentralDirStart = zip64Source.e()
                                            val entryCount = zip64Source.f()
                                            // The same spanned-archive rule as above is applied to
                                            // the zip64 fields.
                                            if (entryCount != zip64Source.f() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            zip64Source.skip(8L)
                                            val centralDirectoryOffset = zip64Source.f()
                                            record = ZipEndRecord(commentByteCount, entryCount, centralDirectoryOffset)
                                        }
                                    }
                                }
                            }

                            // Exactly record.entryCount entries are read in order from the central
                            // directory offset. Any entry whose h is at or past that offset aborts
                            // the jar, and only entries that g_2.o accepts are kept.
                            val entries = ArrayList<okio.internal.i>()
                            okio.b_2.c(fileHandle.e(record.centralDirectoryOffset)).use { centralDirectory ->
                                for (index in 0L until record.entryCount) {
                                    val entry = okio.internal.l_2.c(centralDirectory)
                                    if (entry.h >= record.centralDirectoryOffset) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    if (okio.internal.g_2.o(entry)) {
                                        entries.add(entry)
                                    }
                                }
                            }
                            okio.A_2(zipPath, systemFileSystem, okio.internal.l_2.a(entries))
                        } catch (e: Throwable) {
                            try {
                                fileHandle.close()
                            } catch (closeError: Throwable) {
                                e.addSuppressed(closeError)
                            }
                            // The error is rethrown, so a single bad jar aborts the whole kind 22
                            // call instead of being skipped.
                            throw e
                        }
                        try {
                            fileHandle.close()
                        } catch (ignored: Throwable) {
                        }
                        // Each jar pairs its zip file system with g_2.f as the root path.
                        root = Pair(zipFileSystem, okio.internal.g_2.f)
                    }
                }
                if (root != null) {
                    jarRoots.add(root)
                }
            }
            // Directory roots stay ahead of jar roots in the combined list.
            directoryRoots + jarRoots
        }

        23 -> {
            val activity = payload as Activity
            // The launch intent for the app's own package has its package cleared. setFlags then
            // replaces all of its flags with FLAG_ACTIVITY_CLEAR_TOP alone.
            val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            launchIntent?.setPackage(null)
            launchIntent?.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(launchIntent)
            Unit
        }
        // Kinds 24 and 25 return a new iterator over an array or collection payload.
        24 -> {
            (payload as Array<*>).iterator()
        }
        25 -> {
            (payload as Collection<*>).iterator()
        }
        else -> {
            val value = payload as CameraFeature
            // The numbers do not follow branch order: DYNAMIC_RANGE is 0, FPS_RANGE is 1,
            // VIDEO_STABILIZATION is 2 and IMAGE_FORMAT is 3. Any other feature type throws
            // ParcelException(0, 0).
            when (value.featureType()) {
                FeatureTypeInternal.DYNAMIC_RANGE -> 0
                FeatureTypeInternal.IMAGE_FORMAT -> 3
                FeatureTypeInternal.FPS_RANGE -> 1
                FeatureTypeInternal.VIDEO_STABILIZATION -> 2
                else -> throw ParcelException(0, 0)
            }
        }
    }
}
