// Stand-in name: Flutter's BasicMessageChannel.MessageHandler (a decoded message and its reply).
package app.messaging

typealias MessageHandler<T> = messaging.MessageHandler<T>
