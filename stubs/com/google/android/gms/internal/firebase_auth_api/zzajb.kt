// Stand-in: Firebase Auth's verify-assertion request under its R8 name: the body a web sign-in page
// returns; zzc sets whether the identity provider's credential is to be returned.
package com.google.android.gms.internal.firebase_auth_api

import android.os.Parcel
import android.os.Parcelable

class zzajb(val postBody: String?) : Parcelable {
    var returnIdpCredential = false
        private set

    fun zzc(returnIdpCredential: Boolean): zzajb = apply { this.returnIdpCredential = returnIdpCredential }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postBody)
        parcel.writeInt(if (returnIdpCredential) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<zzajb> {
            override fun createFromParcel(parcel: Parcel) = zzajb(parcel.readString()).zzc(parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<zzajb>(size)
        }
    }
}
