// Stand-in: firebase_auth's pigeon app under its R8 name: the name of the Firebase app.
package io.flutter.plugins.firebase.auth

class o_2(@JvmField val appName: String)
