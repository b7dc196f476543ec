// Stand-in: the Flutter engine's EventChannel and MethodCall under their R8 names h and l_2 (the
// audioplayers part of ChannelHandler uses them); the engine stand-ins themselves.
package A9

typealias h = io.flutter.plugin.common.EventChannel

typealias l_2 = io.flutter.plugin.common.MethodCall
