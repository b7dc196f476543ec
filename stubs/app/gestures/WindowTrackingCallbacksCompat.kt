// Stand-in: Datadog's activity callbacks that track windows, for the compat activities: the same
// tracker as WindowTrackingCallbacks.
package app.gestures

class WindowTrackingCallbacksCompat(@JvmField val tracker: WindowTrackingCallbacks.Tracker)
