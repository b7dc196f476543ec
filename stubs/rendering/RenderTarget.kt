// Stand-in: a video renderer's output target under the name PlatformChannelHandler uses.
package rendering

interface RenderTarget
