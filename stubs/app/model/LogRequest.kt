// Stand-in: Firebase transport's CCT BatchedLogRequest: the log requests sent in one upload.
package app.model

class LogRequest(val logRequests: List<Map<String, Any?>>)
