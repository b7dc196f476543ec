// Stand-in: the receiver of an update: its host, whose target is the state the update writes.
package session

class SessionUpdate(val host: Host) {
    class Host(val target: Any)
}
