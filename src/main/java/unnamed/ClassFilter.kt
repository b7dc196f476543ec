package unnamed

abstract class ClassFilter @JvmOverloads constructor(val handler: DeviceCommand = DefaultHandler) {

    companion object {
        /**
         * A single set shared by all subclasses, holding classes rather than instances.
         */
        val eventTypes = setOf(GetFirmwareInfoCommand::class, SecondEventType::class)
    }

    /** The MEMS configuration command (opcode 0xE7), as unnamed.MemsConfig fills it. */
    abstract class MemsConfig : ClassFilter()
}
