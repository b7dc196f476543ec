// Stand-in for the SDK's cloud API server (the "zcloud" REST API behind the region hosts of
// com.dalbevio.sdk.ApiFactoryProvider), which can't be reached from here. It serves, on this
// machine, exactly what the SDK's clients call: unnamed.AuthClient (token), unnamed.UserApiClient
// (users, scans, profile attributes), unnamed.ZCloudSyncer (activities), unnamed.FileUploader
// (upload targets and the uploads themselves) and unnamed.DfuApiClient (firmware checks, package
// downloads, DFU keys, firmware-updated marks). State is kept in memory for the server's life.
package cloud

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/** An answer other than 2xx: the status and the text sent as `{"message": ...}`. */
class CloudError(val status: Int, message: String) : Exception(message)

/**
 * The server. [firmware] maps a hardware version (the `fwArch` the clients send) to the firmware
 * versions held for it, e.g. `"HW1" to listOf("1.0.0.AB.2.1")`; a package (a small zip) is built
 * for each at construction. [port] 0 takes a free port.
 */
class CloudServer(
    val appId: String = DEFAULT_APP_ID,
    val apiKey: String = DEFAULT_API_KEY,
    val apiSecret: String = DEFAULT_API_SECRET,
    firmware: Map<String, List<String>> = parseFirmware(DEFAULT_FIRMWARE),
    private val port: Int = 0,
    /** How firmware packages are served: "" as built, "missing" answers 404, "broken" sends half the zip. */
    @Volatile var firmwareFault: String = "",
) {
    class User(
        val userId: String, val id: String, val attributes: Map<String, String>,
        val timestamp: String, val tz: String, val createdAt: String,
    ) {
        @Volatile var updatedAt: String = createdAt
        @Volatile var profile: JsonObject? = null
        val scans = CopyOnWriteArrayList<JsonObject>()
    }

    class Chunk(val timestamp: Long, val tz: String, val code: String, val fwVersion: String?, val type: String, val bytes: ByteArray)

    class Activity(
        val id: String, val activityId: String, val activityType: String, val userId: String,
        val code: String, val start: String, val end: String, val tz: String, val chunks: List<Chunk>,
    )

    /** An upload target handed out; [file] is set once the bytes arrive. */
    class Slot(val key: String, val name: String, val mimetype: String, val userId: String, val activityId: String?) {
        @Volatile var file: StoredFile? = null
    }

    class StoredFile(val key: String, val name: String, val contentType: String, val bytes: ByteArray, val sha256: String)

    val firmware: FirmwareStore = FirmwareStore(firmware)
    val users = ConcurrentHashMap<String, User>()
    val activities = ConcurrentHashMap<String, Activity>()
    val slots = ConcurrentHashMap<String, Slot>()
    val files get() = slots.values.mapNotNull { it.file }.associateBy { it.key }
    val firmwareChecks = CopyOnWriteArrayList<JsonObject>()
    val firmwareMarks = CopyOnWriteArrayList<JsonObject>()
    private val tokens = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** `http://127.0.0.1:<port>/api`; the SDK's base URL, as the region table's hosts end in /api. */
    val baseUrl: String
        get() = "http://127.0.0.1:${server?.address?.port ?: error("CloudServer is not started")}$PREFIX"

    @Synchronized
    fun start(): CloudServer {
        if (server != null) return this
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "cloud-server").apply { isDaemon = true } }
        http.executor = pool
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.start()
        server = http
        executor = pool
        return this
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath
            if (!path.startsWith("$PREFIX/")) throw CloudError(404, "No such path: $path")
            val route = path.removePrefix(PREFIX)
            val method = ex.requestMethod
            when {
                route == "/auth/authenticate" -> only(method, "POST") { authenticate(ex) }
                route.startsWith("/upload/") -> only(method, "PUT") { receiveUpload(ex, decode(route.removePrefix("/upload/"))) }
                route.startsWith("/firmware/") -> only(method, "GET") { serveFirmware(ex, decode(route.removePrefix("/firmware/"))) }
                route.startsWith("/rest/") -> {
                    authorize(ex)
                    when (route) {
                        "/rest/user/create" -> only(method, "PUT") { createUser(ex) }
                        "/rest/user/scan" -> only(method, "POST") { recordScan(ex) }
                        "/rest/user/attributes" -> only(method, "PUT") { updateAttributes(ex) }
                        "/rest/user/mediaFileTemplate" -> only(method, "POST") { mediaFileTemplate(ex) }
                        "/rest/activity/create" -> only(method, "POST") { createActivity(ex) }
                        "/rest/activity/dataFileUrl" -> only(method, "GET") { dataFileUrl(ex) }
                        "/rest/user/checkForFirmwareUpdate" -> only(method, "POST") { checkFirmware(ex) }
                        "/rest/user/dfu-key" -> only(method, "GET") { dfuKey(ex) }
                        "/rest/user/firmwareUpdated" -> only(method, "POST") { firmwareUpdated(ex) }
                        else -> throw CloudError(404, "No such path: $path")
                    }
                }
                else -> throw CloudError(404, "No such path: $path")
            }
        } catch (e: CloudError) {
            respond(ex, e.status, buildJsonObject { put("message", e.message); put("status", e.status) })
        } catch (e: Exception) {
            respond(ex, 500, buildJsonObject { put("message", "Internal error: $e"); put("status", 500) })
        }
    }

    private inline fun only(method: String, wanted: String, block: () -> Unit) {
        if (method != wanted) throw CloudError(405, "Method $method not allowed here, use $wanted")
        block()
    }

    // --- auth -------------------------------------------------------------------------------

    private fun authenticate(ex: HttpExchange) {
        val body = jsonBody(ex)
        val key = body.string("apikey")
        val secret = body.string("secret")
        if (key != apiKey || secret != apiSecret) throw CloudError(401, "Invalid API key or secret")
        val token = hex(ByteArray(24).also(random::nextBytes))
        tokens[token] = key
        respond(ex, 200, buildJsonObject { put("accessToken", token); put("tokenType", "Bearer") })
    }

    /** Every /rest call carries `Authorization: Bearer <token>` from /auth/authenticate and the app id. */
    private fun authorize(ex: HttpExchange) {
        val header = ex.requestHeaders.getFirst("Authorization")
            ?: throw CloudError(401, "Missing Authorization header")
        val token = header.removePrefix("Bearer ").trim()
        if (!header.startsWith("Bearer ") || !tokens.containsKey(token)) throw CloudError(401, "Invalid or unknown bearer token")
        val app = ex.requestHeaders.getFirst("x-appid")
        if (app != appId) throw CloudError(403, "Unknown application id: ${app ?: "(none)"}")
    }

    private fun userHeader(ex: HttpExchange): String =
        ex.requestHeaders.getFirst("x-userid")?.takeIf { it.isNotBlank() }
            ?: throw CloudError(400, "Missing x-userid header")

    private fun knownUser(ex: HttpExchange): User {
        val userId = userHeader(ex)
        return users[userId] ?: throw CloudError(404, "Unknown user: $userId")
    }

    // --- users ------------------------------------------------------------------------------

    private fun createUser(ex: HttpExchange) {
        val body = jsonBody(ex)
        val userId = body.string("userId")
        val attributes = (body["attributes"] as? JsonObject ?: JsonObject(emptyMap()))
            .mapValues { (k, v) -> (v as? JsonPrimitive)?.contentOrNull ?: throw CloudError(422, "Attribute '$k' must be a string") }
        val now = Instant.now().toString()
        val user = User(userId, UUID.randomUUID().toString(), attributes, body.string("timestamp"), body.string("tz"), now)
        // The SDK sends a new user id on every create and the app's own user id as the uid
        // attribute, so a second create for the same app user is a conflict too.
        val uid = attributes["uid"]
        synchronized(users) {
            if (uid != null && users.values.any { it.attributes["uid"] == uid }) throw CloudError(409, "A user with uid $uid already exists")
            if (users.putIfAbsent(userId, user) != null) throw CloudError(409, "User $userId already exists")
        }
        respond(ex, 201, userJson(user))
    }

    private fun userJson(user: User) = buildJsonObject {
        put("userId", user.userId)
        put("attributes", JsonObject(user.attributes.mapValues { JsonPrimitive(it.value) } + (user.profile ?: emptyMap())))
        put("id", user.id)
        put("createdAt", user.createdAt)
        put("updatedAt", user.updatedAt)
        put("organizationId", "org-$appId")
        put("appId", appId)
    }

    private fun recordScan(ex: HttpExchange) {
        val user = knownUser(ex)
        val body = jsonBody(ex)
        val status = body.optString("status") ?: "SUCCESS"
        val scan = buildJsonObject {
            put("code", body.string("code"))
            put("status", status)
            put("timestamp", body.string("timestamp"))
            put("tz", body.string("tz"))
            put("attributes", body["attributes"] as? JsonObject ?: JsonObject(emptyMap()))
            put("receivedAt", Instant.now().toString())
        }
        user.scans.add(scan)
        respond(ex, 201, buildJsonObject { put("userId", user.userId); put("scan", scan); put("scans", user.scans.size) })
    }

    private fun updateAttributes(ex: HttpExchange) {
        val user = knownUser(ex)
        val body = jsonBody(ex)
        val gender = body.string("gender")
        if (gender != "Male" && gender != "Female") throw CloudError(422, "gender must be Male or Female, got $gender")
        val profile = buildJsonObject {
            put("age", body.int("age", 0..150))
            put("gender", gender)
            put("height", body.int("height", 1..300))
            put("weight", body.int("weight", 1..500))
            put("shoeSize", body.int("shoeSize", 1..70))
            put("locale", body.string("locale"))
            put("tz", body.string("tz"))
        }
        user.profile = profile
        user.updatedAt = Instant.now().toString()
        respond(ex, 200, userJson(user))
    }

    // --- activities and uploads -------------------------------------------------------------

    private fun createActivity(ex: HttpExchange) {
        val userId = userHeader(ex)
        val body = jsonBody(ex)
        val activityId = body.string("activityId")
        val chunks = (body["chunks"] as? JsonArray ?: throw CloudError(422, "Field 'chunks' must be an array"))
            .mapIndexed { i, element ->
                val chunk = element as? JsonObject ?: throw CloudError(422, "chunks[$i] must be an object")
                val data = chunk["data"] as? JsonObject ?: throw CloudError(422, "chunks[$i].data must be an object")
                val bytes = try {
                    Base64.getDecoder().decode(data.string("data"))
                } catch (e: IllegalArgumentException) {
                    throw CloudError(422, "chunks[$i].data.data is not base64")
                }
                Chunk(
                    chunk["timestamp"]?.let { (it as? JsonPrimitive)?.longOrNull } ?: throw CloudError(422, "chunks[$i].timestamp must be a number"),
                    chunk.string("tz"), chunk.string("code"), chunk.optString("fwVersion"), data.optString("type") ?: "Buffer", bytes,
                )
            }
        val activity = Activity(
            UUID.randomUUID().toString(), activityId, body.optString("activityType") ?: "mobility", userId,
            body.string("code"), body.string("start"), body.string("end"), body.string("tz"), chunks,
        )
        // A retried create of the same activity by the same user answers the stored one.
        val stored = activities.putIfAbsent(activityId, activity) ?: activity
        if (stored.userId != userId) throw CloudError(409, "Activity $activityId belongs to another user")
        respond(ex, if (stored === activity) 201 else 200, buildJsonObject {
            put("id", stored.id)
            put("status", if (stored === activity) "CREATED" else "EXISTS")
            put("activityIdentifier", stored.activityId)
            put("activityType", stored.activityType)
            put("chunks", stored.chunks.size)
            put("bytes", stored.chunks.sumOf { it.bytes.size })
        })
    }

    /** Upload target for a named file of the user: the body is `{"name": ...}`. */
    private fun mediaFileTemplate(ex: HttpExchange) {
        val userId = userHeader(ex)
        val name = jsonBody(ex).string("name")
        val slot = newSlot(name, userId, null)
        respond(ex, 200, buildJsonObject {
            put("name", slot.name)
            put("mimetype", slot.mimetype)
            put("key", slot.key)
            put("url", uploadUrl(slot))
        })
    }

    /** Upload target for an activity's raw data file: `?activityId=...&name=...` (name defaults to raw.ply). */
    private fun dataFileUrl(ex: HttpExchange) {
        val userId = userHeader(ex)
        val query = query(ex)
        val activityId = query["activityId"]?.takeIf { it.isNotBlank() } ?: throw CloudError(422, "Query parameter 'activityId' is required")
        val name = query["name"]?.takeIf { it.isNotBlank() } ?: "$activityId.ply"
        val done = slots.values.any { it.activityId == activityId && it.name == name && it.file != null }
        val slot = if (done) null else newSlot(name, userId, activityId)
        respond(ex, 200, buildJsonObject {
            put("uploaded", done)
            put("putUrl", slot?.let { uploadUrl(it) })
            slot?.let { put("key", it.key) }
        })
    }

    private fun newSlot(name: String, userId: String, activityId: String?): Slot {
        val key = "${if (activityId == null) "media" else "data"}-${hex(ByteArray(12).also(random::nextBytes))}"
        val mimetype = when (name.substringAfterLast('.', "").lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "json" -> "application/json"
            else -> "application/octet-stream"
        }
        return Slot(key, name, mimetype, userId, activityId).also { slots[key] = it }
    }

    private fun uploadUrl(slot: Slot) = "$baseUrl/upload/${slot.key}"

    /** The upload itself: the raw bytes PUT to a handed-out URL, once. */
    private fun receiveUpload(ex: HttpExchange, key: String) {
        val slot = slots[key] ?: throw CloudError(404, "Unknown upload target: $key")
        val bytes = ex.requestBody.readBytes()
        val declared = ex.requestHeaders.getFirst("Content-Length")?.toLongOrNull()
        if (declared != null && declared != bytes.size.toLong()) throw CloudError(400, "Got ${bytes.size} bytes of $declared")
        val file = StoredFile(key, slot.name, ex.requestHeaders.getFirst("Content-Type") ?: slot.mimetype, bytes, sha256(bytes))
        synchronized(slot) {
            if (slot.file != null) throw CloudError(409, "Upload target $key was already used")
            slot.file = file
        }
        respond(ex, 200, buildJsonObject { put("key", key); put("size", bytes.size); put("sha256", file.sha256) })
    }

    // --- firmware ---------------------------------------------------------------------------

    private fun checkFirmware(ex: HttpExchange) {
        val userId = userHeader(ex)
        val body = jsonBody(ex)
        val code = body.string("code")
        val arch = body.string("fwArch")
        val current = FirmwareVersion.parse(body.string("fwVersion"))
            ?: throw CloudError(422, "fwVersion is not a firmware version: ${body.string("fwVersion")}")
        val answer = if (!firmware.supports(arch)) {
            buildJsonObject { put("updatable", false); put("unsupported", true); put("arch", arch) }
        } else {
            val next = firmware.updateFor(arch, current)
            buildJsonObject {
                put("updatable", next != null)
                if (next != null) {
                    put("url", "$baseUrl/firmware/${next.fileName}")
                    put("type", "application")
                    put("arch", next.arch)
                    put("version", next.version.text)
                    put("size", next.zip.size)
                    put("sha256", next.sha256)
                }
                put("unsupported", false)
            }
        }
        firmwareChecks.add(buildJsonObject {
            put("userId", userId); put("code", code); put("fwArch", arch); put("fwVersion", current.text); put("answer", answer)
        })
        respond(ex, 200, answer)
    }

    private fun serveFirmware(ex: HttpExchange, fileName: String) {
        val pkg = firmware.byFileName(fileName)?.takeIf { firmwareFault != "missing" } ?: throw CloudError(404, "No firmware package $fileName")
        val zip = if (firmwareFault == "broken") pkg.zip.copyOf(pkg.zip.size / 2) else pkg.zip
        ex.responseHeaders.add("Content-Type", "application/zip")
        ex.responseHeaders.add("Content-Disposition", "attachment; filename=\"${pkg.fileName.substringAfterLast('/')}\"")
        ex.sendResponseHeaders(200, zip.size.toLong())
        ex.responseBody.write(zip)
    }

    private fun dfuKey(ex: HttpExchange) {
        val userId = userHeader(ex)
        val query = query(ex)
        val mac = query["mac"]?.uppercase() ?: throw CloudError(422, "Query parameter 'mac' is required")
        if (!MAC.matches(mac)) throw CloudError(422, "mac is not a MAC address: $mac")
        val pubkey = query["pubkey"] ?: throw CloudError(422, "Query parameter 'pubkey' is required")
        val devicePub = unhex(pubkey) ?: throw CloudError(422, "pubkey must be non-empty hex")
        // The device is the one this user last checked firmware for, when there was one.
        val serial = firmwareChecks.lastOrNull { it.optString("userId") == userId }?.optString("code") ?: ""
        val key = firmware.dfuKey(mac, devicePub)
        respond(ex, 200, buildJsonObject {
            put("mac", mac)
            put("serial", serial)
            put("encKey", key.encKey)
            put("backendPubKey", key.backendPubKey)
        })
    }

    private fun firmwareUpdated(ex: HttpExchange) {
        val userId = userHeader(ex)
        val body = jsonBody(ex)
        val version = FirmwareVersion.parse(body.string("version"))
            ?: throw CloudError(422, "version is not a firmware version: ${body.string("version")}")
        val mark = buildJsonObject {
            put("userId", userId)
            put("code", body.string("code"))
            put("arch", body.string("arch"))
            put("version", version.text)
            put("timestamp", body.string("timestamp"))
            put("tz", body.string("tz"))
            put("receivedAt", Instant.now().toString())
        }
        firmwareMarks.add(mark)
        respond(ex, 200, mark)
    }

    // --- plumbing ---------------------------------------------------------------------------

    private fun jsonBody(ex: HttpExchange): JsonObject {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val element = try {
            Json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw CloudError(400, "Body is not JSON")
        }
        return element as? JsonObject ?: throw CloudError(400, "Body is not a JSON object")
    }

    private fun query(ex: HttpExchange): Map<String, String> =
        (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            decode(it.substringBefore('=')) to decode(it.substringAfter('=', ""))
        }

    private fun respond(ex: HttpExchange, status: Int, body: JsonElement) {
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    companion object {
        const val PREFIX = "/api"
        const val DEFAULT_APP_ID = "elribex-app"
        const val DEFAULT_API_KEY = "elribex-key"
        const val DEFAULT_API_SECRET = "elribex-secret"
        const val DEFAULT_FIRMWARE = "HW1=1.2.0.AB.3.1,1.2.0.AB.3.2;HW2=2.0.1.CD.1.4"
        private val MAC = Regex("([0-9A-F]{2}:){5}[0-9A-F]{2}")

        /** `arch=version,version;arch=version`. */
        fun parseFirmware(spec: String): Map<String, List<String>> =
            spec.split(';').map { it.trim() }.filter { it.isNotEmpty() }.associate { entry ->
                val arch = entry.substringBefore('=').trim()
                require(arch.isNotEmpty() && '=' in entry) { "Firmware entry '$entry' is not arch=version[,version]" }
                arch to entry.substringAfter('=').split(',').map { it.trim() }.filter { it.isNotEmpty() }
            }

        /**
         * Settings from system properties, else environment variables: cloud.appId / CLOUD_APP_ID,
         * cloud.apiKey / CLOUD_API_KEY, cloud.apiSecret / CLOUD_API_SECRET, cloud.port / CLOUD_PORT
         * (0 or none: a free port), cloud.firmware / CLOUD_FIRMWARE (see [parseFirmware]),
         * cloud.firmwareFault / CLOUD_FIRMWARE_FAULT (see [firmwareFault]).
         */
        fun fromSettings(): CloudServer {
            fun setting(prop: String, env: String, default: String) =
                System.getProperty(prop) ?: System.getenv(env) ?: default
            return CloudServer(
                appId = setting("cloud.appId", "CLOUD_APP_ID", DEFAULT_APP_ID),
                apiKey = setting("cloud.apiKey", "CLOUD_API_KEY", DEFAULT_API_KEY),
                apiSecret = setting("cloud.apiSecret", "CLOUD_API_SECRET", DEFAULT_API_SECRET),
                firmware = parseFirmware(setting("cloud.firmware", "CLOUD_FIRMWARE", DEFAULT_FIRMWARE)),
                port = setting("cloud.port", "CLOUD_PORT", "0").toInt(),
                firmwareFault = setting("cloud.firmwareFault", "CLOUD_FIRMWARE_FAULT", ""),
            )
        }

        /** Runs the server until the process is stopped; prints its base URL first. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = fromSettings().start()
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            println("CloudServer listening at ${server.baseUrl} (app id ${server.appId})")
            server.firmware.packages.forEach { println("firmware ${it.arch} ${it.version.text}: ${server.baseUrl}/firmware/${it.fileName} (${it.zip.size} bytes)") }
            System.out.flush()
            CountDownLatch(1).await()
        }

        internal fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

        internal fun unhex(text: String): ByteArray? {
            val clean = text.removePrefix("0x")
            if (clean.isEmpty() || clean.length % 2 != 0 || clean.any { Character.digit(it, 16) < 0 }) return null
            return ByteArray(clean.length / 2) { ((Character.digit(clean[2 * it], 16) shl 4) + Character.digit(clean[2 * it + 1], 16)).toByte() }
        }

        internal fun sha256(bytes: ByteArray) = hex(MessageDigest.getInstance("SHA-256").digest(bytes))

        private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)

        internal fun encode(s: String): String = URLEncoder.encode(s, Charsets.UTF_8).replace("+", "%20")
    }
}

private fun JsonObject.optString(name: String): String? = (this[name] as? JsonPrimitive)?.takeIf { it.isString }?.content

private fun JsonObject.string(name: String): String =
    optString(name)?.takeIf { it.isNotBlank() } ?: throw CloudError(422, "Field '$name' is required and must be a non-empty string")

private fun JsonObject.int(name: String, range: IntRange): Int {
    val value = (this[name] as? JsonPrimitive)?.takeIf { !it.isString }?.intOrNull
        ?: throw CloudError(422, "Field '$name' is required and must be a whole number")
    if (value !in range) throw CloudError(422, "Field '$name' must be within $range, got $value")
    return value
}
