package analysis

/** ChannelHandler's name for the app's analysis manager. */
typealias AnalysisManager = app.mobility.MobilityAnalysisManager
