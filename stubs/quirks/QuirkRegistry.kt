// Stand-in: CameraX video's DeviceQuirks: the quirks of this device. Each video quirk the callers
// ask for names particular phone models, none of which this is, so none is loaded.
package quirks

object QuirkRegistry {
    @JvmField
    val quirks = QuirkSet(emptyList())
}
