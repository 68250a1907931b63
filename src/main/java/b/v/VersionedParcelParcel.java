/*
 * Keeps a stream of numbered fields in an Android Parcel, so a reader can jump to a field by id
 * without reading the values before it. On the write side, setOutputField records where each field
 * starts and leaves a size slot that closeField fills in later. On the read side, readField walks
 * from header to header using each stored size, and createSubParcel gives a nested reader the span
 * of the field just found. Writer and reader state live in separate fields. A reader sets its
 * parcel's position itself, so a value must be read right after the readField that found it.
 */
package b.v;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * Reads and writes Parcel fields framed as a size int then an id int, where the size counts from
 * the size int itself.
 */
public class VersionedParcelParcel extends VersionedParcel {

    public final Parcel e;
    public final int f;
    public final int g;
    /**
     * Reader's parcel offset of the next field header to read; once a header is read, it points
     * just past that whole field.
     */
    public int j;
    /**
     * Id from the last header the reader read.
     */
    public int k;
    public final String h;
    /**
     * Maps each written field id to the parcel offset of its size slot; closeField looks up the
     * open field here.
     */
    public final SparseIntArray d = new SparseIntArray();
    /**
     * Id of the field open for writing, so closeField knows which size slot to patch.
     */
    public int i = -1;

    public VersionedParcelParcel(Parcel parcel) {
        // Covers the parcel from its current position to its end, with empty caches of its own.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }
    public VersionedParcelParcel(Parcel parcel, int offset, int end, String prefix, ArrayMap<String, Method> methodCache,
            ArrayMap<String, Method> otherMethodCache, ArrayMap<String, Class> classCache) {
        super(methodCache, otherMethodCache, classCache);
        this.j = 0;
        // -1 means no field header has been read yet.
        this.k = -1;
        this.e = parcel;
        this.f = offset;
        this.g = end;
        // Reading starts at the given offset.
        this.j = this.f;
        this.h = prefix;
    }
    // Writes the size of the field currently being written at its start position
    @Override
    public void closeField() {
        int i = this.i;
        // i stays -1 until setOutputField opens a field, so there is nothing to close before that.
        if (i >= 0) {
            int start = this.d.get(i);
            int dataPosition = this.e.dataPosition();
            this.e.setDataPosition(start);
            // The size includes the 8-byte header: a start of 100 and a position of 120 store 20.
            this.e.writeInt(dataPosition - start);
            this.e.setDataPosition(dataPosition);
        }
    }
    // Skips forward through the fields until the one with the given id is found
    @Override
    public boolean readField(int i) {
        // When a matching header is read, the next pass returns true with the parcel position just
        // after the 8-byte header, where the value starts.
        while (this.j < this.g) {
            int current = this.k;
            if (current == i) {
                return true;
            }
            // Ids are compared as decimal strings: with k=10 and i=9, "10" sorts before "9", so
            // the scan continues.
            if (String.valueOf(current).compareTo(String.valueOf(i)) > 0) {
                return false;
            }
            this.e.setDataPosition(this.j);
            int readInt = this.e.readInt();
            this.k = this.e.readInt();
            // Moves j past the whole field, so the next pass reads the following header.
            this.j += readInt;
        }
        // Reached when j hits the end, so the last header read can still be the match.
        return this.k == i;
    }
    @Override
    public VersionedParcel createSubParcel() {
        Parcel parcel = this.e;
        int dataPosition = parcel.dataPosition();
        int end = this.j;
        // If no field has been read yet, the child reads up to the parent's end; otherwise it
        // stops at the next field.
        if (end == this.f) {
            end = this.g;
        }
        // Each nesting level adds two spaces to the prefix.
        String prefix = this.h + "  ";
        // The child shares this reader's caches.
        VersionedParcelParcel child = new VersionedParcelParcel(parcel, dataPosition, end, prefix, this.readCache, this.writeCache, this.parcelizerCache);
        return child;
    }
    // Starts a new field: remembers its position and writes a size placeholder and the id
    @Override
    public void setOutputField(int i) {
        // Closes the previous field so its size is filled in first.
        closeField();
        this.i = i;
        this.d.put(i, this.e.dataPosition());
        // Placeholder that closeField() overwrites with the real size.
        this.e.writeInt(0);
        this.e.writeInt(i);
    }
    @Override
    public String readString() {
        // Reads at the parcel's current position, so it must follow the readField that found the
        // field.
        return this.e.readString();
    }

}
