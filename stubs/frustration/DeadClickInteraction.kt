// Stands in for Amplitude Android's autocapture option "dead clicks" (clicks that change nothing).
package frustration

object DeadClickInteraction
