/*
 * Tests the ab message by reflection. messageFields collects its per-instance message fields, and
 * message builds an instance holding the default instance's values with a chosen presence bitmask.
 * write serializes it through protobuf's CodedOutputStream, and fieldNumbers reads the bytes back
 * with CodedInputStream. The tests compare the field numbers read back with FIELD_OF_BIT and
 * require c() to equal the number of bytes written.
 */
package cn.jpush.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The JPush message ab: its default instance, toBuilder, its size and its writing, with
 * the bytes read back by protobuf-java's decoder.
 */
public class AbTest {

    /** The wire field number of presence bit k. */
    static final int[] FIELD_OF_BIT = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16,
            18, 19, 20, 23, 31, 32, 33, 34, 35, 36};

    /** The message fields of ab, in declaration order. */
    static List<Field> messageFields() {
        List<Field> fields = new ArrayList<>();
        // Static fields are skipped and private ones made readable; the first test requires
        // exactly one collected field per FIELD_OF_BIT entry, 26 in all.
        for (Field f : ab.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())
                    && com.google.protobuf.jpush.h.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** A built message holding the default instance's field values, with the given presence bits. */
    static ab message(int presenceBits) throws Exception {
        ab m = new ab(ac.access$6700(), (byte) 0);
        for (Field f : messageFields()) {
            f.set(m, f.get(ab.getDefaultInstance()));
        }
        // Presence is set directly, so only the bits, not the field values, decide which fields
        // get written.
        m.presenceBits = presenceBits;
        return m;
    }

    static byte[] write(ab m) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        m.a(new com.google.protobuf.jpush.e(output));
        // CodedOutputStream buffers its output; without flush the byte array can come back short
        // or empty.
        output.flush();
        return bytes.toByteArray();
    }

    /** The field numbers in the bytes; every field must be an empty length-delimited message. */
    static List<Integer> fieldNumbers(byte[] bytes) throws Exception {
        CodedInputStream input = CodedInputStream.newInstance(bytes);
        List<Integer> numbers = new ArrayList<>();
        while (!input.isAtEnd()) {
            int tag = input.readTag();
            assertEquals(WireFormat.WIRETYPE_LENGTH_DELIMITED, WireFormat.getTagWireType(tag));
            // Every field holds a default instance's value here, so each record must carry a
            // zero-length payload.
            assertEquals(0, input.readBytes().size());
            numbers.add(WireFormat.getTagFieldNumber(tag));
        }
        return numbers;
    }

    @Test
    public void eachPresentFieldIsWrittenUnderItsNumberAndCountedInTheSize() throws Exception {
        assertEquals(FIELD_OF_BIT.length, messageFields().size());
        for (int bit = 0; bit < FIELD_OF_BIT.length; bit++) {
            // One bit per round: for example, bit 16 must produce only field 18, and c() must
            // equal that byte count.
            ab m = message(1 << bit);
            byte[] bytes = write(m);
            assertEquals("bit " + bit, List.of(FIELD_OF_BIT[bit]), fieldNumbers(bytes));
            assertEquals("bit " + bit, bytes.length, m.c());
        }
        // (1 << 26) - 1 sets bits 0 to 25, so every field is present and must appear in table
        // order.
        ab all = message((1 << FIELD_OF_BIT.length) - 1);
        byte[] bytes = write(all);
        assertEquals(bytes.length, all.c());
        List<Integer> expected = new ArrayList<>();
        for (int number : FIELD_OF_BIT) {
            expected.add(number);
        }
        assertEquals(expected, fieldNumbers(bytes));
    }

    @Test
    public void defaultInstanceHasEveryFieldButNonePresent() throws Exception {
        ab d = ab.getDefaultInstance();
        for (Field f : messageFields()) {
            assertNotNull(f.getName(), f.get(d));
        }
        assertEquals(0, d.c());
        assertEquals(0, write(d).length);
    }

    @Test
    public void toBuilderKeepsThePresentFieldsAndTheirBytes() throws Exception {
        // Bits 0, 16 and 25 mark fields 1, 18 and 36 present.
        ab m = message(1 | 1 << 16 | 1 << 25);
        ab copy = ab.toBuilder(m).result;
        // assertSame requires the copy to hold the very same objects, not equal copies.
        assertSame(m.c, copy.c);
        assertSame(m.B, copy.B);
        assertArrayEquals(write(m), write(copy));
        // A default instance passed through toBuilder must still write nothing.
        assertEquals(0, write(ab.toBuilder(ab.getDefaultInstance()).result).length);
    }
}
