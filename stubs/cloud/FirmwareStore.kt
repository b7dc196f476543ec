// Part of the stand-in for the SDK's cloud API server (see CloudServer.kt): the firmware packages
// it holds (small DFU zip files it builds itself at start), the version order it answers firmware
// checks with, and the DFU keys it issues to devices.
package cloud

import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.SecretKeySpec

/**
 * A firmware version as the SDK writes it (com.dalbevio.sdk.core.Version):
 * `baseMajor.baseMinor.baseBuild.appId.appMajor[.appMinor[.appBuild]]`; appId "XX" is the dummy.
 */
class FirmwareVersion(val text: String, private val base: List<Int>, val appId: String, private val app: List<Int>) :
    Comparable<FirmwareVersion> {
    val isDummy get() = appId == "XX"

    /** Only meaningful for the same appId; a missing appMinor or appBuild counts as 0. */
    override fun compareTo(other: FirmwareVersion): Int {
        for (i in 0 until 3) if (base[i] != other.base[i]) return base[i].compareTo(other.base[i])
        for (i in 0 until 3) {
            val a = app.getOrElse(i) { 0 }
            val b = other.app.getOrElse(i) { 0 }
            if (a != b) return a.compareTo(b)
        }
        return 0
    }

    companion object {
        fun parse(text: String): FirmwareVersion? {
            val tokens = text.trim().split('.')
            if (tokens.size !in 5..7 || tokens[3].isEmpty()) return null
            val base = tokens.take(3).map { it.toIntOrNull() ?: return null }
            val app = tokens.drop(4).map { it.toIntOrNull() ?: return null }
            return FirmwareVersion(text.trim(), base, tokens[3], app)
        }
    }
}

class FirmwarePackage(val arch: String, val version: FirmwareVersion, val zip: ByteArray) {
    val fileName = "$arch/${version.text}.zip"
    val sha256 = CloudServer.sha256(zip)
}

/** A DFU key issued for a device: [dfuKey] in clear, [encKey] as sent (AES-128 under a key agreed with the device's public key). */
class IssuedDfuKey(val mac: String, val devicePubKey: String, val dfuKey: String, val encKey: String, val backendPubKey: String)

class FirmwareStore(versions: Map<String, List<String>>) {
    val packages: List<FirmwarePackage> = versions.flatMap { (arch, list) ->
        require(ARCH.matches(arch)) { "Firmware arch '$arch' may hold only letters, digits, '.', '_' and '-'" }
        list.map { text ->
            // The SDK's Version.parse wants at least six parts, so packages carry appMinor.
            val version = FirmwareVersion.parse(text)?.takeIf { text.split('.').size >= 6 }
                ?: throw IllegalArgumentException("Firmware version '$text' is not base.base.base.APP.major.minor[.build]")
            FirmwarePackage(arch, version, buildPackage(arch, version))
        }
    }

    fun supports(arch: String) = packages.any { it.arch == arch }

    /** The newest package for [arch] above [current] of the same app; any package of the arch when current is the dummy. */
    fun updateFor(arch: String, current: FirmwareVersion): FirmwarePackage? {
        val ofArch = packages.filter { it.arch == arch }
        if (current.isDummy) return ofArch.lastOrNull()
        return ofArch.filter { it.version.appId == current.appId && it.version > current }.maxByOrNull { it.version }
    }

    fun byFileName(name: String) = packages.firstOrNull { it.fileName == name }

    private val backend = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
    private val backendPublic = backend.public as ECPublicKey
    /** The backend's public key as an uncompressed P-256 point (65 bytes, 0x04 || X || Y), in hex. */
    val backendPubKey: String = CloudServer.hex(byteArrayOf(4) + fixed(backendPublic.w.affineX) + fixed(backendPublic.w.affineY))
    val issued = ConcurrentHashMap<String, IssuedDfuKey>()
    private val dfuKeys = ConcurrentHashMap<String, ByteArray>()

    /**
     * One DFU key per MAC (made on first request), wrapped with AES-128 under the first 16 bytes of
     * SHA-256 of the ECDH secret when the device's key is a P-256 point (64 bytes X||Y or 65 with
     * 0x04), otherwise of SHA-256(backend public key || device public key).
     */
    fun dfuKey(mac: String, devicePub: ByteArray): IssuedDfuKey {
        val dfuKey = dfuKeys.computeIfAbsent(mac) { ByteArray(16).also(java.security.SecureRandom()::nextBytes) }
        val secret = agree(devicePub) ?: (CloudServer.unhex(backendPubKey)!! + devicePub)
        val kek = MessageDigest.getInstance("SHA-256").digest(secret).copyOf(16)
        val cipher = Cipher.getInstance("AES/ECB/NoPadding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(kek, "AES")) }
        val key = IssuedDfuKey(mac, CloudServer.hex(devicePub), CloudServer.hex(dfuKey), CloudServer.hex(cipher.doFinal(dfuKey)), backendPubKey)
        issued[mac] = key
        return key
    }

    private fun agree(devicePub: ByteArray): ByteArray? {
        val xy = when {
            devicePub.size == 65 && devicePub[0] == 4.toByte() -> devicePub.copyOfRange(1, 65)
            devicePub.size == 64 -> devicePub
            else -> return null
        }
        return try {
            val point = ECPoint(BigInteger(1, xy.copyOfRange(0, 32)), BigInteger(1, xy.copyOfRange(32, 64)))
            val pub = KeyFactory.getInstance("EC").generatePublic(ECPublicKeySpec(point, backendPublic.params))
            KeyAgreement.getInstance("ECDH").run { init(backend.private); doPhase(pub, true); generateSecret() }
        } catch (e: Exception) {
            null // not a point on the curve
        }
    }

    private fun fixed(n: BigInteger): ByteArray {
        val b = n.toByteArray()
        return if (b.size >= 32) b.copyOfRange(b.size - 32, b.size) else ByteArray(32 - b.size) + b
    }

    companion object {
        private val ARCH = Regex("[A-Za-z0-9._-]+")

        /**
         * A DFU zip as the Nordic tools lay it out: manifest.json naming an application image and
         * its init packet. The image is 24 KiB of bytes drawn from SHA-256 of the arch and version
         * (so every package differs), the init packet names the version, size and image hash.
         */
        fun buildPackage(arch: String, version: FirmwareVersion): ByteArray {
            val image = ByteArrayOutputStream()
            image.write("DLBV $arch ${version.text}\n".toByteArray())
            var block = MessageDigest.getInstance("SHA-256").digest("$arch/${version.text}".toByteArray())
            while (image.size() < 24 * 1024) {
                image.write(block)
                block = MessageDigest.getInstance("SHA-256").digest(block)
            }
            val bin = image.toByteArray().copyOf(24 * 1024)
            val dat = "{\"arch\":\"$arch\",\"version\":\"${version.text}\",\"size\":${bin.size},\"sha256\":\"${CloudServer.sha256(bin)}\"}"
            val manifest = "{\"manifest\":{\"application\":{\"bin_file\":\"application.bin\",\"dat_file\":\"application.dat\"}}," +
                "\"arch\":\"$arch\",\"version\":\"${version.text}\"}"
            val out = ByteArrayOutputStream()
            ZipOutputStream(out).use { zip ->
                for ((name, bytes) in listOf("manifest.json" to manifest.toByteArray(), "application.dat" to dat.toByteArray(), "application.bin" to bin)) {
                    zip.putNextEntry(ZipEntry(name).apply { time = 0 })
                    zip.write(bytes)
                    zip.closeEntry()
                }
            }
            return out.toByteArray()
        }
    }
}
