/*
 * Writes three fields with ids 1, 2 and 5 through VersionedParcelParcel and reads them back. The
 * tests check the size-then-id framing, skipping by id, misses, and that a child reader sees only
 * the current field. Each test starts from a fresh parcel built by written().
 */
package b.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelFieldsTest {

    static Parcel written() {
        Parcel parcel = Parcel.obtain();
        VersionedParcelParcel writer = new VersionedParcelParcel(parcel);
        writer.setOutputField(1);
        parcel.writeString("one");
        writer.setOutputField(2);
        parcel.writeString("two");
        writer.setOutputField(5);
        parcel.writeString("five");
        // setOutputField closes only the previous field, so the last one needs an explicit
        // closeField to get its size.
        writer.closeField();
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void fieldsAreFoundById() {
        Parcel parcel = written();
        // Each field is framed as its size, counted from the size int, then its id: 8 bytes of
        // header and 12 of "one" (length, three UTF-16 chars, terminator).
        assertEquals(20, parcel.readInt());
        assertEquals(1, parcel.readInt());
        parcel.setDataPosition(0);

        VersionedParcelParcel reader = new VersionedParcelParcel(parcel);
        assertTrue(reader.readField(2));
        assertEquals("two", reader.readString());
        assertTrue(reader.readField(5));
        assertEquals("five", reader.readString());
        // After field 5 the reader has reached the end of the data, so 7 is not found.
        assertFalse(reader.readField(7));

        VersionedParcelParcel skipping = new VersionedParcelParcel(written());
        // A fresh reader passes ids 1 and 2 and stops at 5 without finding 3.
        assertFalse(skipping.readField(3));
    }

    @Test
    public void childReaderReadsTheCurrentFieldWithTheSameCaches() {
        VersionedParcelParcel reader = new VersionedParcelParcel(written());
        assertTrue(reader.readField(1));
        // The child covers only field 1's value, from just after its header up to the start of
        // field 2.
        VersionedParcelParcel child = (VersionedParcelParcel) reader.createSubParcel();
        assertEquals("one", child.readString());
        assertSame(reader.readCache, child.readCache);
        assertSame(reader.parcelizerCache, child.parcelizerCache);
        // The parent goes on with the next field.
        assertTrue(reader.readField(2));
        assertEquals("two", reader.readString());
    }
}
