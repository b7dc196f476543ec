// Stand-in: Play services' SafeParcelableSerializer under the name app.headers.ValuesBuilder uses:
// a parcelable from the bytes of its parcel.
package app.parcel

import android.os.Parcel
import android.os.Parcelable

object ParcelableSerializer {
    @JvmStatic
    fun <T> fromBytes(bytes: ByteArray, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }
}
