// Stands in for the identity of Amplitude's analytics connector (served only as an AAR) under the
// name this build gives it: a user id, a device id and the user's properties.
package app.identity

data class UserIdentity(val userId: String?, val deviceId: String?, val userProperties: Map<String, Any?> = emptyMap())
