/*
 * Write and close operations for a byte output file.
 */
package BelroRel;

import java.io.IOException;

public interface OutputFile {

  void write(byte[] b, int off, int len) throws IOException;

  void close() throws IOException;
}
