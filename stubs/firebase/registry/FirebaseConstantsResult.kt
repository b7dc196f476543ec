// Stand-in name: firebase_core's pigeon PigeonInitializeResponse, which stands as firebasecore.AppMessage.
package firebase.registry

typealias FirebaseConstantsResult = firebasecore.AppMessage
