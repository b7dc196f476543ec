// Stand-in: a named app instance (Firebase's FirebaseApp as its plugin deletes one) under an
// invented name: getInstance finds a created instance by name, release deletes it.
package app.platform

class AppInstance private constructor(val name: String) {
    private var released = false

    fun release() {
        check(!released) { "FirebaseApp $name was deleted" }
        released = true
        instances.remove(name)
    }

    companion object {
        private val instances = LinkedHashMap<String, AppInstance>()

        fun create(name: String): AppInstance = synchronized(instances) { instances.getOrPut(name) { AppInstance(name) } }

        fun getInstance(name: String): AppInstance =
            synchronized(instances) { instances[name] } ?: throw IllegalStateException("FirebaseApp with name $name doesn't exist.")
    }
}
