package unnamed

abstract class ClassFilter<T : DeviceResponse>(val handler: DeviceCommand<T> = DefaultHandler) {

    companion object {
        /**
         * A single set shared by all subclasses, holding classes rather than instances.
         */
        val eventTypes = setOf(GetFirmwareInfoCommand::class, SecondEventType::class)
    }
}
