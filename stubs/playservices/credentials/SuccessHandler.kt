// Stand-in: the play-services credentials provider's success listener as a function: it takes the
// task's result.
package playservices.credentials

typealias SuccessHandler = (Any?) -> Unit
