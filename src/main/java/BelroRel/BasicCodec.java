/*
 * Applies the xz library's Delta filter in place, encoding or decoding on each call. setHeader
 * sets the distance to the header's first byte plus one. reset must run before process, because it
 * builds the encoder and decoder from the current distance.
 */
package BelroRel;

import org.tukaani.xz.delta.DeltaDecoder;
import org.tukaani.xz.delta.DeltaEncoder;

// The Delta filter; its header's first byte is the distance less one
class BasicCodec implements BlockCodec {

  private int distance = 1;
  private DeltaEncoder encoder;
  private DeltaDecoder decoder;

  @Override
  public void reset() {
    encoder = new DeltaEncoder(distance);
    decoder = new DeltaDecoder(distance);
  }

  @Override
  public int process(byte[] buffer, int size, boolean decode) {
    if (decode) {
      decoder.decode(buffer, 0, size);
    } else {
      // The encoder writes to a separate array, which is then copied back so the caller's buffer
      // holds the result.
      byte[] encoded = new byte[size];
      encoder.encode(buffer, 0, size, encoded);
      System.arraycopy(encoded, 0, buffer, 0, size);
    }
    return size;
  }

  @Override
  public void setHeader(byte[] header) {
    if (header.length > 0)
      distance = (header[0] & 0xFF) + 1;
  }
}
