// Stand-in name: Firebase's FirebaseApp, which stands as core.AppHandle.
package firestore.model

typealias FirebaseAppHolder = core.AppHandle
