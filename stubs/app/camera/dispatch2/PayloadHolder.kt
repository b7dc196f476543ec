// Stand-in: the source an EncodedPayload was made from: its name.
package app.camera.dispatch2

class PayloadHolder(@JvmField val name: String)
