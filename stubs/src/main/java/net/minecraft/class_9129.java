// Stand-in for Minecraft 1.21.1's RegistryFriendlyByteBuf (intermediary class_9129): a growable byte buffer with UTF and VarInt.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Writes and reads use separate storage: a buffer made from bytes reads only those bytes, and a
 * buffer made without bytes cannot be read.
 */
public class class_9129 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final byte[] in;
    private int readIndex;

    /** A buffer to write to. */
    public class_9129() {
        this.in = null;
    }

    /** A buffer to read these bytes from. */
    public class_9129(byte[] bytes) {
        this.in = bytes;
    }

    /** The bytes written (stand-in only). */
    public byte[] toByteArray() {
        return out.toByteArray();
    }

    private int readByte() {
        if (in == null || readIndex >= in.length) throw new IndexOutOfBoundsException("No more bytes in buffer");
        return in[readIndex++] & 0xFF;
    }

    public class_9129 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            out.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        out.write(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            int b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /**
     * No length limit is checked here, unlike Minecraft's cap of 32767 characters.
     */
    public class_9129 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public String method_19772() {
        int length = method_10816();
        if (in == null || readIndex + length > in.length) throw new IndexOutOfBoundsException("String longer than the buffer");
        String value = new String(Arrays.copyOfRange(in, readIndex, readIndex + length), StandardCharsets.UTF_8);
        readIndex += length;
        return value;
    }
}
