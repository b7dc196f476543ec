package app.analysis

import app.json.JsonMaps
import com.dalbevio.sdk.user.createDalbevioUser

class UserBridge {
    suspend fun createDalbevioUser(json: String?): String? {
        // A null json throws here, and each of the three keys below must hold a string.
        val map = JsonMaps.fromJson(json!!)

        val appUserId = map["appUserId"] as String

        val fullName = map["fullName"] as String

        val email = map["email"] as String

        return createDalbevioUser(appUserId, fullName, email)
    }

    // The name the Java frame UploadResume resumes it by.
    suspend fun createDalbevioUser2(json: String?) = createDalbevioUser(json)

    companion object {
        /**
         * Kind 6 routes this invoker to createDalbevioUser. Arity 2 counts the json argument plus
         * the continuation.
         */
        val functions: Map<String, Any> = UserBridge().let { bridge ->
            mapOf(
                "createDalbevioUser" to BridgeInvoker(2, bridge, UserBridge::class.java, "createDalbevioUser", "createDalbevioUser(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 6)
            )
        }
    }
}
