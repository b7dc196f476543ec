// Stand-in: Firebase Auth's ActionCodeSettings.Builder.
package auth

class CodeSettingsBuilder {
    var languageCode: String? = null
}
