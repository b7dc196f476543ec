// Stand-in: Amplitude's holder of the analytics instance that window wrappers report events to.
package app.analytics2

class AnalyticsTrackerHolder(@JvmField val tracker: Any?)
