package io.buffer;

import java.nio.ByteBuffer;

import androidx.emoji2.text.flatbuffer.Utf8;

public class ShortBufferReader {
    public ByteBuffer buffer;
    public int offset;
    public int limit;
    public int flags;

    public ShortBufferReader() {
        // Makes sure the shared instance exists before any reader is used.
        Utf8.getDefault();
    }

    // Reads the short stored at the given position, or 0 when it lies past the limit.
    public final int readShort(final int i) {
        // The index is compared with limit before offset is added, so limit is measured from
        // offset.
        if (i < limit) {
            // getShort returns a signed value from -32768 to 32767, read in the buffer's current
            // byte order.
            return buffer.getShort(offset + i);
        }
        return 0;
    }
}
