package BelroRel;

/**
 * A count below the length asked for is not the end. Only -1 is.
 */
public interface InputSource {

  // Returns how many bytes were read, or -1 at the end
  int read(byte[] buffer, int offset, int length);
}
