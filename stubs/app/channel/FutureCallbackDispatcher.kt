// Stand-in name: the pigeon reply handler (callbacks.ReplyCallbackDispatcher) as the exposure
// state API names it.
package app.channel

typealias FutureCallbackDispatcher = callbacks.ReplyCallbackDispatcher
