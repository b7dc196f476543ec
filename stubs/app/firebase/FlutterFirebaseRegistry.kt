// Stand-in name: firebase_core's plugin registry, stood in as firebase.registry.
package app.firebase

typealias FlutterFirebaseRegistry = firebase.registry.FlutterFirebaseRegistry
