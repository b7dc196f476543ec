// Stand-in: a pigeon API's reply callback (a Kotlin result) under the name the plugins answer through.
package app.channel

typealias ResultSink = (Result<Any?>) -> Unit
