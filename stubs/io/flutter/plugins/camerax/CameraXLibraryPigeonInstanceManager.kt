// Stand-in: the CameraX plugin's pigeon instance manager: each object shared with Dart under an
// identifier (host-created ones count up from 65536); d = containsInstance (also under its name, as
// the webview plugin's registrar calls it),
// b = addHostCreatedInstance, remove / clear for Dart's messages.
package io.flutter.plugins.camerax

import java.util.IdentityHashMap

class CameraXLibraryPigeonInstanceManager {
    private val identifiers = IdentityHashMap<Any, Long>()
    private val instances = HashMap<Long, Any>()
    private var nextIdentifier = 65536L

    @Synchronized
    fun d(instance: Any?): Boolean = instance != null && identifiers.containsKey(instance)

    fun containsInstance(instance: Any?): Boolean = d(instance)

    @Synchronized
    fun b(instance: Any): Long {
        require(!identifiers.containsKey(instance)) { "Instance of ${instance.javaClass} has already been added." }
        val identifier = nextIdentifier++
        identifiers[instance] = identifier
        instances[identifier] = instance
        return identifier
    }

    @Synchronized
    fun identifierOf(instance: Any): Long? = identifiers[instance]

    @Synchronized
    fun getInstance(identifier: Long): Any? = instances[identifier]

    @Synchronized
    fun remove(identifier: Long): Any? = instances.remove(identifier)?.also { identifiers.remove(it) }

    @Synchronized
    fun clear() {
        identifiers.clear()
        instances.clear()
    }
}
