// Stand-in: Play services FIDO's PublicKeyCredentialCreationOptions (a registration's options).
package com.google.android.gms.fido.fido2.api.common

class PublicKeyCredentialCreationOptions(val json: String)
