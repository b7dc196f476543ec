// Stand-in: the settings a MessageTimestampTracker is made with; nothing of them is read.
package app.media

class TrackerConfig
