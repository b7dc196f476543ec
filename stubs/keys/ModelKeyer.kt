// Stand-in: a keyer that names a model by its UUID.
package keys

interface ModelKeyer {
    fun uuidToString(uuid: Any?): String
}
