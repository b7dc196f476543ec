/*
 * Wraps a nullable enable flag, built from a list whose first item is the flag, so an empty list
 * throws.
 */
package unnamed

data class ToggleMessage(val enable: kotlin.Boolean?){

    companion object {
        fun fromList(pigeonVar_list: List<Any?>): ToggleMessage {
            val enable = pigeonVar_list[0] as kotlin.Boolean?
            return ToggleMessage(enable)
        }
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (other !is ToggleMessage) {
            return false
        }
        if (this === other) {
            return true
        }
        // Equality goes through SensorPayloadCodec.deepEquals on one-item lists, and hashCode
        // hashes the same one-item list.
        return SensorPayloadCodec.deepEquals(listOf(enable), listOf(other.enable))
    }

    override fun hashCode(): Int = listOf(enable).hashCode()
}
