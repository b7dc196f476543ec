// Stand-in: the Flutter engine's platform views / keyboard channel holder under the name
// PlatformChannelHandler uses: the channel's call handler and the delegate the calls go to.
package bridge

import messaging.MethodCallHandler

class ChannelLink(@JvmField val handler: MethodCallHandler) {
    @JvmField var delegate: Any? = null
}
