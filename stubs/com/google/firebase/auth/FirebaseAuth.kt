// Stand-in: Firebase Auth's entry point, as the type app.headers.ValuesBuilder passes on; it signs no
// one in.
package com.google.firebase.auth

class FirebaseAuth
