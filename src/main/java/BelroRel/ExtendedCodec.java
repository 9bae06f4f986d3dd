/*
 * Runs the xz library's x86 BCJ filter in place. The filter is built on the first process call
 * after reset, as an encoder or a decoder from that call's flag. Headers are ignored.
 */
package BelroRel;

import org.tukaani.xz.simple.SimpleFilter;
import org.tukaani.xz.simple.X86;

// The x86 BCJ filter
class ExtendedCodec implements BlockCodec {

  private SimpleFilter filter;

  @Override
  public void reset() {
    filter = null;
  }

  @Override
  public int process(byte[] buffer, int size, boolean decode) {
    if (filter == null)
      filter = new X86(!decode, 0);
    return filter.code(buffer, 0, size);
  }

  @Override
  public void setHeader(byte[] header) {
  }
}
