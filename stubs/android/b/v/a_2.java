// Stand-in for the AndroidX VersionedParcel (shrunk name b.v.a_2): the abstract base of b.v.b_2, holding its caches.
package b.v;

import java.lang.reflect.Method;

public abstract class a_2 {
    public final b.e.a_2<String, Method> a;
    public final b.e.a_2<String, Method> b;
    public final b.e.a_2<String, Class> c_4;

    public a_2(b.e.a_2<String, Method> readCache, b.e.a_2<String, Method> writeCache, b.e.a_2<String, Class> parcelizerCache) {
        this.a = readCache;
        this.b = writeCache;
        this.c_4 = parcelizerCache;
    }

    /** Closes the field being written. */
    public abstract void a();

    /** Moves to the field with this id; is it there? */
    public abstract boolean a(int fieldId);

    /** A child reader/writer over the same data. */
    public abstract a_2 b();

    /** Starts writing the field with this id. */
    public abstract void b(int fieldId);

    /** Reads a string. */
    public abstract String c();
}
