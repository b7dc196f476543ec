// Stand-in: Datadog's user info provider: the anonymous id J kind 25 sets (null: none).
package userinfo

class UserInfo {
    @Volatile
    var userId: String? = null
        private set

    fun setUserId(id: String?) {
        userId = id
    }
}
