package BelroRel;

interface BlockCodec {

  void reset();

  // Filters the first size bytes of the buffer in place; returns how many of them were processed
  int process(byte[] buffer, int size, boolean decode);

  void setHeader(byte[] header);
}
