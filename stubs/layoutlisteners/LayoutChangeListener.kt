// Stand-in: androidx.window's window layout consumer under the other name a caller gives it.
package layoutlisteners

typealias LayoutChangeListener = app.channel.WindowLayoutConsumer
