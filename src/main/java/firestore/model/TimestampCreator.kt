/*
 * Rebuilds Timestamp objects from a Parcel by reading seconds as a long and then nanoseconds as an
 * int, so the writer must use the same order.
 */
package firestore.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp

class TimestampCreator : Parcelable.Creator<Timestamp?> {
    override fun createFromParcel(parcel: Parcel): Timestamp? {
        return Timestamp(parcel.readLong(), parcel.readInt())
    }

    override fun newArray(size: Int): Array<Timestamp?> = arrayOfNulls<Timestamp?>(size)
}
