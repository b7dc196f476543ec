// Stands in for Amplitude Android's autocapture option "rage clicks" (repeated clicks in one place).
package frustration

object RageClickInteraction
