/*
 * Describes a BLE service by its UUID and keeps its characteristics as ModuleKey entries, each
 * tying this service, a request message object and a characteristic UUID together. The companion
 * object builds three fixed services when it is first used. It registers their characteristics
 * through addCharacteristic inside apply, so each key's owner is the service being built.
 */
package unnamed

// The display name is accepted but not stored.
class BleService(
    val uuid: String,
    name: String
) {

    /**
     * mutableSetOf keeps insertion order because it returns a LinkedHashSet. Whether a repeated
     * registration is dropped depends on how ModuleKey defines equality.
     */
    val characteristics = mutableSetOf<ModuleKey>()

    /**
     * Registers a characteristic of this service.
     *
     * @param request [BaseMessage] associated with the characteristic.
     * @param uuid UUID of the characteristic.
     */
    fun addCharacteristic(request: BaseMessage, uuid: String) {
        characteristics.add(ModuleKey(owner = this, module = request, tag = uuid))
    }

    companion object {
        val baseService = BleService("99ddcdab-a80c-4f94-be5d-c66b9fba40cf", "Base Service").apply {
            addCharacteristic(CommandRequest, "99dd0014-a80c-4f94-be5d-c66b9fba40cf")
            addCharacteristic(StatusRequest, "99dd0105-a80c-4f94-be5d-c66b9fba40cf")
            addCharacteristic(ConfigRequest, "99dd0105-a80c-4f94-be5d-c66b9fba40cf")
            addCharacteristic(SyncInfoRequest, "99dd0106-a80c-4f94-be5d-c66b9fba40cf")
            addCharacteristic(BatteryLevelRequest, "99dd0016-a80c-4f94-be5d-c66b9fba40cf")
            addCharacteristic(DataRequest, "99dd0800-a80c-4f94-be5d-c66b9fba40cf")
        }
        /**
         * The UUIDs of this service and the next follow the Bluetooth base UUID form
         * 0000xxxx-0000-1000-8000-00805f9b34fb.
         */
        val deviceInformationService = BleService("0000180a-0000-1000-8000-00805f9b34fb", "Device Information Service").apply {
            addCharacteristic(SerialNumberRequest, "00002A25-0000-1000-8000-00805F9B34FB")
            addCharacteristic(ModelNumberRequest, "00002A26-0000-1000-8000-00805F9B34FB")
            addCharacteristic(HardwareInfoRequest, "00002A27-0000-1000-8000-00805F9B34FB")
        }
        val secureDfuService = BleService("0000fe59-0000-1000-8000-00805f9b34fb", "Secure DFU Service").apply {
            addCharacteristic(SecureControlRequest, "8ec90001-f315-4f60-9fb8-838830daea50")
            addCharacteristic(SecureDataRequest, "8ec90002-f315-4f60-9fb8-838830daea50")
        }
    }
}
