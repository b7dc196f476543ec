// Stand-in: Firebase transport's SendRequest as its scheduler uses it: the backend it goes to.
package transportevents

class EventContext(val backendName: String)
