/*
 * A target that accepts a range of bytes from a buffer.
 */
package BelroRel;

public interface OutputSink {

  void write(byte[] buffer, int offset, int length);
}
