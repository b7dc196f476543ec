// Stand-in: Firebase Auth's reCAPTCHA config response: the providers for which reCAPTCHA
// Enterprise is enforced (zzc: whether it is for the given provider).
package com.google.android.gms.internal.firebase_auth_api

class zzahs(private val enforcedProviders: Set<String>) {
    fun zzc(provider: String): Boolean = provider in enforcedProviders
}
