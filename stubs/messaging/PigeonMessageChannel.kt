// Stand-in name: Flutter's BasicMessageChannel as the pigeon Flutter APIs name it.
package messaging

typealias PigeonMessageChannel = io.flutter.plugin.common.BasicMessageChannel<Any>
