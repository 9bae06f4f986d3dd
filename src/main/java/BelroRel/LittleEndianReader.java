/*
 * Reads little-endian integers, floats and strings from a byte source that subclasses supply
 * through read, hasMore and readRange. The instance readers fetch bytes with readBuffered and
 * assemble them low byte first. The static helpers do the same on an existing array at an offset.
 * Each byte is masked after shifting, so a negative Java byte contributes only its own eight bits.
 */
package BelroRel;

import java.io.IOException;
import java.nio.charset.Charset;

public abstract class LittleEndianReader {
  private final int bufferSize = 128;
  /**
   * Shared scratch space for reads of up to 128 bytes; the next small read overwrites its
   * contents.
   */
  private byte[] buffer = new byte[bufferSize];

  protected LittleEndianReader() {}

  public abstract int read() throws IOException;

  public abstract boolean hasMore() throws IOException;

  public int readInto(byte[] data, int length) throws IOException {
    return readRange(data, 0, length);
  }

  public abstract int readRange(byte[] data, int offset, int length) throws IOException;

  public int readUnsignedByte() throws IOException {
    byte[] data = readBuffered(1);
    return data[0] & 0xFF;
  }

  public int readUnsignedShort() throws IOException {
    byte[] data = readBuffered(2);
    // Bytes 34 12 give 0x1234. Bytes FF FF give 65535, because the masks remove the sign extension
    // of data[1] << 8.
    return data[0] & 0xFF | data[1] << 8 & 0xFF00;
  }

  public int readUnsigned24() throws IOException {
    byte[] data = readBuffered(3);
    return data[0] & 0xFF | data[1] << 8 & 0xFF00 | data[2] << 16 & 0xFF0000;
  }

  public int readInt() throws IOException {
    byte[] data = readBuffered(4);
    return data[0] & 0xFF | data[1] << 8 & 0xFF00 | data[2] << 16 & 0xFF0000 | data[3] << 24 & 0xFFFFFF00;
  }

  public long readLong() throws IOException {
    byte[] data = readBuffered(8);
    // The upper four bytes are widened to long and shifted into place. The lower four are
    // assembled as an int and masked with 0xFFFFFFFFL, so a set top bit does not spread into the
    // upper half.
    return ~0xFFFFFFFFFFFFFFL & (long) data[7] << 56 | 0xFF000000000000L & (long) data[6] << 48
            | 0xFF0000000000L & (long) data[5] << 40 | 0xFF00000000L & (long) data[4] << 32
            | 0xFFFFFFFFL & (data[0] & 0xFF | data[1] << 8 & 0xFF00 | data[2] << 16 & 0xFF0000 | data[3] << 24 & 0xFF000000);
  }

  public byte[] readBytes(int count) throws IOException {
    byte[] data = new byte[count];
    readInto(data, count);
    return data;
  }

  public String readString(int length, Charset cs) throws IOException {
    byte[] data = readBuffered(length);
    return decodeString(data, 0, length, cs);
  }

  public static float readFloat(byte[] data) throws IOException {
    return readFloatAt(data, 0);
  }

  public static float readFloatAt(byte[] data, int offset) throws IOException {
    int bits = data[offset + 0] & 0xFF | data[offset + 1] << 8 & 0xFF00 | data[offset + 2] << 16 & 0xFF0000 | data[offset + 3] << 24 & 0xFFFFFF00;
    // Bytes 00 00 80 3F form the bits 0x3F800000, which is 1.0f.
    return Float.intBitsToFloat(bits);
  }

  public static double readDouble(byte[] data) throws IOException {
    return readDoubleAt(data, 0);
  }

  public static double readDoubleAt(byte[] data, int offset) throws IOException {
    long bits = ~0xFFFFFFFFFFFFFFL & (long) data[offset + 7] << 56 | 0xFF000000000000L & (long) data[offset + 6] << 48
            | 0xFF0000000000L & (long) data[offset + 5] << 40 | 0xFF00000000L & (long) data[offset + 4] << 32
            | 0xFFFFFFFFL & (data[offset + 0] & 0xFF | data[offset + 1] << 8 & 0xFF00 | data[offset + 2] << 16 & 0xFF0000
            | data[offset + 3] << 24 & 0xFF000000);

    return Double.longBitsToDouble(bits);
  }

  public static int readUnsignedByteAt(byte[] data, int offset) throws IOException {
    return data[offset] & 0xFF;
  }

  public static int readUnsigned24At(byte[] data, int offset) throws IOException {
    return data[offset + 0] & 0xFF | data[offset + 1] << 8 & 0xFF00 | data[offset + 2] << 16 & 0xFF0000;
  }

  public static String decodeString(byte[] data, int offset, int length, Charset cs) throws IOException {
    // A null array yields null. Any exception from the String constructor, such as one for an
    // out-of-range offset or length, is rethrown as an IOException with it as the cause.
    if (data == null) {
      return null;
    }
    try {
      return new String(data, offset, length, cs);
    } catch (Exception ex) {
      throw new IOException(null, ex);
    }
  }

  // Small reads reuse the internal buffer
  protected byte[] readBuffered(int length) throws IOException {
    // Reads of up to 128 bytes return the shared buffer, so callers must use the result before the
    // next read; longer reads get a fresh array.
    if (length <= bufferSize) {
      readInto(this.buffer, length);
      return this.buffer;
    }
    return readBytes(length);
  }
}
