// Stand-in name: the RTSP client's immutable list (RtspStringList, with its empty one).
package app.collect

typealias RtspPacketList<T> = RtspStringList<T>
