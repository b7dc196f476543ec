// Stand-in: the Flutter engine's StandardMessageCodec under the name pigeon codecs extend.
package codec

typealias ValueCodec = io.flutter.plugin.common.StandardMessageCodec
