/*
 * Routes one argument to one of several unrelated actions, picked by an integer tag fixed at
 * construction, so a single function class can stand in for many small callbacks. Each branch
 * casts the captured target and the argument to the types that branch expects, and a mismatched
 * pairing fails with a cast exception. The branches cover audio playback, value relays, index
 * selection, scan-set pruning, camera, Bluetooth, log redaction, asset lookup, statement binding,
 * type rendering and barcode listeners. Branches that only cause effects return Unit, and the
 * others return what they compute.
 */
package app.bridge

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.net.Uri
import android.support.v4.media.session.b_2
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import app.barcode.BarcodeListener
import app.barcode.BarcodeScanner
import app.barcode2.BarcodeFrame
import app.cash.sqldelight.db.g_2
import app.livedata.ValueRelay
import app.scan.support.ScanSupport
import assets.AssetLookup
import capture.Measurement
import capture.StateHolder
import com.jarvan.fluwx.handlers.m_2
import com.juul.kable.BluetoothDeviceAndroidPeripheral
import com.juul.kable.Filter
import com.juul.kable.FilterPredicateBuilder
import com.juul.kable.Peripheral_deprecatedKt
import com.dalbevio.sdk.core.ModuleDescriptor
import unnamed.ActivityByIdQuery
import unnamed.ApiKeyRedactor
import unnamed.BearerTokenRedactor
import unnamed.BleScanFilter
import unnamed.CacheSegmentQuery
import unnamed.HardwareMessage
import unnamed.HexDumpRedactor
import unnamed.MacAddressMasker
import unnamed.ModularDevice
import unnamed.SecretRedactor
import java.io.File
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import matching.IndexSelector
import matching.MatchValues
import search.QueryBuilder
import store.MultiMap
import xyz.luan.audioplayers.player.WrappedPlayer

/**
 * Single-argument function that runs one of several behaviours, chosen by [kind],
 * against the captured [target].
 */
class LambdaDispatcher(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * The tag is read on every call, so one instance always runs the same branch; any tag not
     * matched below, including negative ones, falls to the final branch.
     */
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                // A true argument calls pause on player e, and the safe call skips it when e is
                // null; false calls d instead, and a null argument fails the cast.
                if (arg as Boolean) {
                    (target as WrappedPlayer).e?.pause()
                } else {
                    (target as WrappedPlayer).d()
                }
                Unit
            }
            1 -> {
                (target as ValueRelay<Any?>).dispatchValue(arg)
                Unit
            }
            // Returns whatever the captured function returns, ignoring the argument.
            2 -> (target as Function0<*>).invoke()
            3 -> (target as IndexSelector).select(arg as Int)
            4 -> {
                arg as MultiMap<Any?, Any?>
                target as ScanSupport

                // Each set entry is kept only as the current key, or dropped if it lacks it;
                // the number of kept entries is stored under the count key.
                var removed = 0L
                // Non-set values are left untouched. For example, with A = {t, u} and B = {u},
                // where t is the formatted current time, A becomes {t}, B is removed and the count
                // key gets 1.
                arg.asMap().forEach { group ->
                    if (group.value is Set<*>) {
                        val stateId =
                            target.formatTime(System.currentTimeMillis())

                        val deviceSet = group.value as Set<*>

                        if (stateId in deviceSet) {
                            arg.set(
                                group.key,
                                java.util.Set.of(stateId),
                            )
                            removed++
                        } else {
                            arg.remove(group.key)
                        }
                    }
                }

                // A count of zero removes the count key entirely rather than storing 0.
                when (removed) {
                    0L -> arg.remove(ScanSupport.COUNT_KEY)
                    else -> arg.set(ScanSupport.COUNT_KEY, removed)
                }
                null
            }

            5 -> {
                LifecycleCameraProvider.Companion.a(
                    target as LifecycleCameraProviderImpl,
                    arg as Void?,
                )
            }

            6 -> {
                (target as StateHolder)
                    .state
            }

            7 -> {
                (arg as ModuleDescriptor).identifier ==
                    (target as ModuleDescriptor).identifier
            }
            8 -> {
                // Groups 1 and 2 surround the replacement, so groups "a" and "b" with replacement
                // "R" give "a:R b".
                val match = (arg as MatchValues)
                "${match.values().get(1)}:" +
                    "${(target as HexDumpRedactor).replacement} " +
                    "${match.values().get(2)}"
            }
            9 -> {
                // Groups 1 and 2 are kept and anything after them is replaced, so "k", "=" and
                // replacement "R" give "k=R".
                val match =
                    (arg as MatchValues)
                "${match.values().get(1)}" +
                    "${match.values().get(2)}" +
                    "${(target as SecretRedactor).replacement}"
            }
            10 -> {
                // Group 2 is reused as the separator between four masks, with group 3 last, so
                // mask "XX", separator ":" and group 3 ":Z" give "XX:XX:XX:XX:Z".
                val match =
                    (arg as MatchValues)
                "${(target as MacAddressMasker).mask}" +
                    "${match.values().get(2)}" +
                    "${(target as MacAddressMasker).mask}" +
                    "${match.values().get(2)}" +
                    "${(target as MacAddressMasker).mask}" +
                    "${match.values().get(2)}" +
                    "${(target as MacAddressMasker).mask}" +
                    "${match.values().get(3)}"
            }
            11 -> {
                val uriString = arg as String
                val uri = Uri.parse(uriString)
                // A missing path becomes the empty string, and a missing or blank package falls
                // back to looking up the path alone.
                val packageNameParam = uri.getQueryParameter("package")
                val path = uri.path ?: ""

                val mapping =
                    target as m_2

                val hasPackage =
                    !packageNameParam.isNullOrBlank()

                val key = when {

                    // With package "foo" and path "s/x", on a platform whose separator is "/", the
                    // key looked up is "packages/foo/s/x".
                    hasPackage -> {
                        (mapping.a.payload as AssetLookup)
                            .lookupKey(
                                "packages${File.separator}$packageNameParam${File.separator}$path",
                            )
                    }

                    else -> {
                        (mapping.a.payload as AssetLookup)
                            .lookupKey(path)
                    }
                }

                // The key from the lookup is opened with openFd on the assets of mapping.b, and
                // that result is returned.
                mapping.b.assets.openFd(key)
            }
            12 ->
                BluetoothDeviceAndroidPeripheral.a(
                    target as
                        BluetoothGattCharacteristic,
                    arg as
                        BluetoothGatt,
                )
            13 ->
                BluetoothDeviceAndroidPeripheral.e(
                    target as
                        BluetoothGattDescriptor,
                    arg as
                        BluetoothGatt,
                )
            14 ->
                Peripheral_deprecatedKt.b(
                    target as
                        BluetoothDeviceAndroidPeripheral,
                    arg as
                        Throwable,
                )
            15 -> {
                val match = (arg as MatchValues)
                "${match.values()[1]}" +
                    "${match.values()[2]}" +
                    "${(target as ApiKeyRedactor).replacement}"
            }
            16 -> {
                // The argument is ignored, so every match is replaced by the fixed "Bearer "
                // prefix followed by the redactor's replacement.
                val prefix = "Bearer "
                val replacement = (target as BearerTokenRedactor).replacement
                prefix +
                    replacement
            }

            17 -> {
                val builder =
                    arg as FilterPredicateBuilder

                val filter =
                    target as BleScanFilter

                // Only fields that are set reach the builder, so a null prefix or a null address
                // leaves that criterion unset.
                filter.namePrefix?.let {
                    builder.setName(
                        Filter.Name.Prefix(it),
                    )
                }

                filter.macAddress?.let {
                    builder.setAddress(it)
                }
                Unit
            }

            18 -> {
                val statement = arg as g_2

                val query = target as CacheSegmentQuery<*>

                // Positions 0 and 1 take the device id and parent, and positions 2 and 3 take the
                // position range bounds.
                statement.b(
                    0,
                    query.deviceId,
                )
                statement.b(
                    1,
                    query.parent,
                )
                statement.c(
                    2,
                    query.minPosition,
                )
                statement.c(
                    3,
                    query.maxPosition,
                )
                Unit
            }

            19 -> {
                (arg as g_2).b(
                    0,
                    (target as ActivityByIdQuery<*>).queryKey,
                )
                Unit
            }

            // Binds the same four values to the same positions as tag 18.
            20 -> {
                val statement = arg as g_2

                val query = target as CacheSegmentQuery<*>

                statement.b(
                    0,
                    query.deviceId,
                )
                statement.b(
                    1,
                    query.parent,
                )
                statement.c(
                    2,
                    query.minPosition,
                )
                statement.c(
                    3,
                    query.maxPosition,
                )
                Unit
            }

            // Binds the same four values to the same positions as tags 18 and 20.
            21 -> {
                val statement = arg as g_2

                val query = target as CacheSegmentQuery<*>

                statement.b(
                    0,
                    query.deviceId,
                )
                statement.b(
                    1,
                    query.parent,
                )
                statement.c(
                    2,
                    query.minPosition,
                )
                statement.c(
                    3,
                    query.maxPosition,
                )
                Unit
            }

            22 -> {
                val message = arg as HardwareMessage

                val model = target as ModularDevice

                val mainSide = model.model.mainModule

                // True when the message's side equals the device model's main module.
                message.side == mainSide
            }

            23 -> {
                val parsedValue = arg
                val parsedObject = target as kotlinx.datetime.internal.format.a_2

                // Each entry of c is applied to the same value, in list order.
                parsedObject.c.forEach {
                    it.a.k(parsedValue, it.b)
                }
                Unit
            }

            24 -> {
                arg as KTypeProjection
                target as TypeReference
                // A null variance is a star projection and renders as "*". Otherwise the type is
                // rendered with asString(true) when it is a TypeReference and with toString when
                // it is not, then prefixed, so OUT over a type rendered as T gives "out T".
                arg.variance?.let { variance ->
                    val typeName =
                        (arg.type as? TypeReference)?.asString(true)
                            ?: arg.type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeName
                        KVariance.IN -> "in $typeName"
                        KVariance.OUT -> "out $typeName"
                    }
                } ?: "*"
            }
            25 -> {
                (target as BarcodeScanner).session?.let { managed ->
                    if (managed.shouldUpdate(arg as Int)) {
                        managed.update()
                    }
                }
                Unit
            }
            26 -> {
                (target as BarcodeListener<Int>).invoke((arg as Int))
                Unit
            }
            27 -> {
                (target as BarcodeListener<Double>).invoke((arg as Measurement).value().toDouble())
                Unit
            }
            28 -> {
                (target as BarcodeListener<List<Any?>>).invoke((arg as List<BarcodeFrame>).map { b_2.w(it) })
                Unit
            }
            else -> {
                (target as QueryBuilder).terms.add(arg as String)
                Unit
            }
        }
}
