/*
 * Reads and writes versioned data directly on an android Parcel. When writing, n opens each field
 * by reserving a size int and writing the field id, and closeField later back-fills that size once
 * the payload is written. When reading, h jumps from field to field by those sizes until it
 * reaches the wanted id. The other methods each map one value type onto plain Parcel reads and
 * writes, and a creates a nested instance over the same Parcel.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import collection.ArrayMap;

public final class ParcelVersionedParcel extends VersionedParcel {
    public final int endPosition;
    public final String prefix;
    public final Parcel parcel;
    public final int startPosition;
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * -1 means no field is open, so the first closeField call does nothing.
     */
    public int openField = -1;
    public int currentTag = -1;
    public int currentPosition;

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
    }

    public ParcelVersionedParcel(Parcel parcel, int start, int end, String prefix, ArrayMap readCache, ArrayMap writeCache, ArrayMap parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.parcel = parcel;
        this.startPosition = start;
        this.endPosition = end;
        this.currentPosition = this.startPosition;
        this.prefix = prefix;
    }

    @Override
    public ParcelVersionedParcel a() {
        Parcel parcel = this.parcel;
        int pos = parcel.dataPosition();
        int dataPosition = this.currentPosition;
        // When nothing has been read yet, the child ends at this parcel's end. The child starts at
        // the current data position and gets a prefix two spaces longer.
        if (dataPosition == this.startPosition) {
            dataPosition = this.endPosition;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.prefix);
        stringBuilder.append("  ");
        return new ParcelVersionedParcel(parcel, pos, dataPosition, stringBuilder.toString(), a, b, c);
    }

    @Override
    public boolean e() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] f() {
        Parcel parcel = this.parcel;
        int length = parcel.readInt();
        // A negative length marks a null array, matching the -1 that p writes for null.
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence g() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public boolean h(int fieldId) {
        // Each step reads a field header at currentPosition, first the size int and then the id,
        // and moves currentPosition by size. Because the size counts the header too, this lands on
        // the next header. The scan stops early once the current tag's decimal string sorts after
        // the wanted id's; for example, tag 7 against id 5 returns false.
        while (this.currentPosition < this.endPosition) {
            int i = this.currentTag;
            if (i == fieldId) {
                return true;
            }
            if (String.valueOf(i).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            this.parcel.setDataPosition(this.currentPosition);
            int size = this.parcel.readInt();
            this.currentTag = this.parcel.readInt();
            this.currentPosition += size;
        }
        return this.currentTag == fieldId;
    }

    @Override
    public int i() {
        return this.parcel.readInt();
    }

    @Override
    public Parcelable k() {
        return this.parcel.readParcelable(getClass().getClassLoader());
    }

    @Override
    public String l() {
        return this.parcel.readString();
    }

    @Override
    public void n(int fieldId) {
        closeField();
        this.openField = fieldId;
        // Remembers where this field starts, then writes 0 as a size for closeField to patch,
        // followed by the id itself.
        this.positions.put(fieldId, this.parcel.dataPosition());
        r(0);
        r(fieldId);
    }

    @Override
    public void o(boolean val) {
        // Booleans travel as the ints 1 or 0, which e reads back as non-zero or zero.
        this.parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void p(byte[] b) {
        Parcel parcel = this.parcel;
        if (b != null) {
            parcel.writeInt(b.length);
            parcel.writeByteArray(b);
            return;
        }
        parcel.writeInt(-1);
    }

    @Override
    public void q(CharSequence s) {
        TextUtils.writeToParcel(s, this.parcel, 0);
    }

    @Override
    public void r(int val) {
        this.parcel.writeInt(val);
    }

    @Override
    public void t(Parcelable p) {
        this.parcel.writeParcelable(p, 0);
    }

    @Override
    public void u(String s) {
        this.parcel.writeString(s);
    }

    public final void closeField() {
        int pos = this.openField;
        if (pos >= 0) {
            int index = this.positions.get(pos);
            Parcel parcel = this.parcel;
            int position = parcel.dataPosition();
            // Example: for a field opened at position 100 with the data now at 124, 24 is written
            // at 100 and writing then resumes at 124.
            parcel.setDataPosition(index);
            parcel.writeInt(position - index);
            parcel.setDataPosition(position);
        }
    }
}
