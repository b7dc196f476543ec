// Stand-in: Play services' safe-parcel writer and reader. An object is a header (0xFFFF << 16 | id,
// then its byte size) followed by its fields; each field is a header (size << 16 | field number, or
// 0xFFFF << 16 | field number and then the size when it is 0xFFFF or more) and its bytes, so a reader
// can skip fields it does not know. Parcelable fields and list items are written with their class
// (Parcel.writeParcelable), so a reader needs only a class loader.
package safeparcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class HeaderUtils {
    private HeaderUtils() {
    }

    /** Writes the header of field (or object) {@code id} with a size still to come; returns where its bytes start. */
    public static int beginHeader(int id, Parcel parcel) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the size of what was written since {@link #beginHeader}. */
    public static void finishHeader(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeSizeHeader(Parcel parcel, int field, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | field);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | field);
        }
    }

    public static void writeParcelableHeader(Parcel parcel, int field, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) writeSizeHeader(parcel, field, 0);
            return;
        }
        int start = beginHeader(field, parcel);
        parcel.writeParcelable(value, flags);
        finishHeader(start, parcel);
    }

    public static void writeStringHeader(Parcel parcel, int field, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) writeSizeHeader(parcel, field, 0);
            return;
        }
        int start = beginHeader(field, parcel);
        parcel.writeString(value);
        finishHeader(start, parcel);
    }

    public static void writeTypedListHeader(Parcel parcel, int field, List<? extends Parcelable> list) {
        if (list == null) return;
        int start = beginHeader(field, parcel);
        parcel.writeInt(list.size());
        for (Parcelable item : list) parcel.writeParcelable(item, 0);
        finishHeader(start, parcel);
    }

    // Reading.

    /** Reads an object's header; returns where its bytes end. */
    public static int readObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != 20293 || size < 0 || start + size > parcel.dataSize()) {
            throw new BadParcelableException("Not a safe-parcel object at " + (start - 4));
        }
        return start + size;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int fieldOf(int header) {
        return header & 0xFFFF;
    }

    public static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    public static void skip(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int readInt(Parcel parcel, int header) {
        readSize(parcel, header);
        return parcel.readInt();
    }

    public static String readString(Parcel parcel, int header) {
        int end = readSize(parcel, header) + parcel.dataPosition();
        String value = end > parcel.dataPosition() ? parcel.readString() : null;
        parcel.setDataPosition(end);
        return value;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, ClassLoader loader) {
        int end = readSize(parcel, header) + parcel.dataPosition();
        T value = end > parcel.dataPosition() ? parcel.<T>readParcelable(loader) : null;
        parcel.setDataPosition(end);
        return value;
    }

    public static ArrayList<Parcelable> readTypedList(Parcel parcel, int header, ClassLoader loader) {
        int end = readSize(parcel, header) + parcel.dataPosition();
        ArrayList<Parcelable> list = new ArrayList<>();
        for (int n = parcel.readInt(); n > 0; n--) list.add(parcel.readParcelable(loader));
        parcel.setDataPosition(end);
        return list;
    }

    public static void finishObject(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }
}
