// Stand-in for the AndroidX VersionedParcel: the abstract base of b.v.VersionedParcelParcel, holding its caches.
package androidx.versionedparcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Declares only five of AndroidX's abstract methods and none of its typed read and write helpers.
 */
public abstract class VersionedParcel {
    public final ArrayMap<String, Method> readCache;
    public final ArrayMap<String, Method> writeCache;
    public final ArrayMap<String, Class> parcelizerCache;

    public VersionedParcel(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    /** Closes the field being written. */
    public abstract void closeField();

    /** Moves to the field with this id; is it there? */
    public abstract boolean readField(int fieldId);

    /** A child reader/writer over the same data. */
    public abstract VersionedParcel createSubParcel();

    /** Starts writing the field with this id. */
    public abstract void setOutputField(int fieldId);

    public abstract String readString();
}
