// Stand-in for com.google.protobuf.jpush.e (the JPush protobuf writer), written from this app's calls.
package com.google.protobuf.jpush;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * Writes message fields with protobuf-java's CodedOutputStream, which does the wire encoding.
 */
public final class e {
    private final CodedOutputStream output;

    public e(CodedOutputStream output) {
        this.output = output;
    }

    /**
     * Writes a message field: its tag, its length, then its own fields.
     */
    public void a(int fieldNumber, h message) throws IOException {
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        output.writeUInt32NoTag(message.c());
        message.a(this);
    }

    /**
     * The bytes a(fieldNumber, message) writes.
     */
    public static int b(int fieldNumber, h message) {
        int size = message.c();
        return CodedOutputStream.computeTagSize(fieldNumber)
                + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }
}
