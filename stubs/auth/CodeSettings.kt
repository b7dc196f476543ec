// Stand-in: Firebase Auth's ActionCodeSettings: built from its builder; the language code of the
// mail it asks for.
package auth

class CodeSettings(builder: CodeSettingsBuilder) {
    var languageCode: String? = builder.languageCode
}
