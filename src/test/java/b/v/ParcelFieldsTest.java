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
        b_2 writer = new b_2(parcel);
        writer.b(1);
        parcel.writeString("one");
        writer.b(2);
        parcel.writeString("two");
        writer.b(5);
        parcel.writeString("five");
        writer.a();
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

        b_2 reader = new b_2(parcel);
        assertTrue(reader.a(2));
        assertEquals("two", reader.c());
        assertTrue(reader.a(5));
        assertEquals("five", reader.c());
        assertFalse(reader.a(7));

        b_2 skipping = new b_2(written());
        assertFalse(skipping.a(3));
    }

    @Test
    public void childReaderReadsTheCurrentFieldWithTheSameCaches() {
        b_2 reader = new b_2(written());
        assertTrue(reader.a(1));
        b_2 child = (b_2) reader.b();
        assertEquals("one", child.c());
        assertSame(reader.a, child.a);
        assertSame(reader.c_4, child.c_4);
        // The parent goes on with the next field.
        assertTrue(reader.a(2));
        assertEquals("two", reader.c());
    }
}
