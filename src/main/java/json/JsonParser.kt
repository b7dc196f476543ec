package json

/** ChannelHandler's name for the app's JSON map reader. */
typealias JsonParser = app.json.JsonMaps
