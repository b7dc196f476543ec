// Stand-in: Media3's decoder type under the name PlatformChannelHandler uses.
package decoding

interface Decoder
