// Stand-in: an R8-merged record under an invented name: kind 0 is an RTSP response (number = its
// status, first = its headers, second = its body).
package app.messaging

class MessageRecord(val kind: Int) {
    var number = 0
    var first: Any? = null
    var second: Any? = null
}
