// Stand-in: the Flutter engine's MethodCall under the name TaggedWrapper takes (the engine stand-in's).
package methodchannel

typealias MethodCall = io.flutter.plugin.common.MethodCall
