// Stands in for Amplitude Android's autocapture options as its plugin reads them under R8 names:
// b = track the app's lifecycle (installed, updated), c = track screen views, e = the user
// interactions to capture (RageClickInteraction, DeadClickInteraction, ...).
package app.analytics2

class Autocapture(
    val b: Boolean,
    val c: Boolean,
    val e: Set<Any>,
)
