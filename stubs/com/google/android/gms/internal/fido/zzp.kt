// Stand-in: Play services FIDO's internal client (zzp) and service (zzs): the client's service and
// its registration call.
package com.google.android.gms.internal.fido

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import credentials.RegistrationCallback

class zzp(private val service: zzs) {
    fun getService(): zzs = service
}

interface zzs {
    fun zzc(callback: RegistrationCallback, options: PublicKeyCredentialCreationOptions)
}
