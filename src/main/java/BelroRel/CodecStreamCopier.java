/*
 * Copies the first input stream to the first output through a block codec, encoding or decoding
 * according to the flag given at construction. execute picks the codec from the codecId option and
 * then runs copyStream. copyStream reads into one shared buffer, lets the codec process it, writes
 * the bytes the codec releases, and moves the rest to the front of the buffer for the next read.
 * setHeader must be called before execute for the header to reach the codec, and the header is
 * handed over only when encoding.
 */
package BelroRel;

class CodecStreamCopier extends StreamCopier {

  //--------------------------------------------------------------------------------------------------
  // Members
  //--------------------------------------------------------------------------------------------------

  private final static int bufferSize = 131072;
  /**
   * Holds tail bytes carried over from the last round at its start, followed by newly read data;
   * it is reused for every round.
   */
  private byte[] buffer = new byte[bufferSize];
  private byte[] header = new byte[] {};
  private BlockCodec codec = null;
  private boolean decode = false;
  private boolean eof;
  private long totalLength;
  private long bytesCopied;

  //--------------------------------------------------------------------------------------------------
  // Ctor
  //--------------------------------------------------------------------------------------------------

  public CodecStreamCopier(boolean decode, StreamPair w) {
    super(w);

    this.decode = decode;
  }

  //--------------------------------------------------------------------------------------------------
  // Helper methods
  //--------------------------------------------------------------------------------------------------

  private void reset() {
    bytesCopied = 0;
    eof = false;

    codec.reset();
  }

  private void selectCodec() {
    long cs = getOptions().codecId;

    // Only these two ids select a codec; any other id leaves codec as it was.
    if (cs == 50528515)
      this.codec = new ExtendedCodec();
    else if (cs == 3)
      this.codec = new BasicCodec();

    if (!this.decode && this.codec != null)
      this.codec.setHeader(this.header);
  }

  //--------------------------------------------------------------------------------------------------
  // Copier
  //--------------------------------------------------------------------------------------------------

  @Override
  public void execute() throws ComponentException {
    selectCodec();
    copyStream(0);
  }

  private void writeChunk(OutputSink w, int bytes) {
    if (this.eof) {
      long codeBytesRemaining = this.totalLength - this.bytesCopied;
      // Caps the write at what is left of totalLength: with totalLength 100 and 90 bytes already
      // copied, a 16-byte chunk writes only 10.
      if (bytes > codeBytesRemaining) {
        bytes = (int)codeBytesRemaining;
      }
    }

    writeBytes(w, this.buffer, 0, bytes);
    this.bytesCopied += bytes;
  }

  private void writeBytes(OutputSink w, byte[] buffs, int off, int len) {
    w.write(buffs, off, len);
  }

  private void copyStream(long length) {
    reset();
    int offset = 0;
    // A length of 0 means no limit, so the loop then ends only when the codec releases nothing.
    this.eof = length != 0;

    if (this.eof)
      totalLength = length;

    while (!eof || bytesCopied < totalLength) {
      // Reads after any carried tail, into the free rest of the buffer; a negative result counts
      // as zero new bytes.
      int iBytes = this.inputs.get(0).read(buffer, offset, bufferSize - offset);
      if (iBytes < 0)
        iBytes = 0;

      int count = offset + iBytes;
      // The return value is used as the number of leading buffer bytes ready to write; bytes past
      // it stay pending.
      offset = this.codec.process(this.buffer, count, this.decode);

      // Pad the buffer with zeros up to the length the codec asks for
      if (offset > count) {
        // With count 10 and a returned offset of 16, bytes 10..15 are zeroed and process runs
        // again over 16 bytes.
        for (; count < offset; count++)
          this.buffer[count] = 0;

        offset = this.codec.process(this.buffer, count, this.decode);
      }

      OutputSink w = this.outputs.get(0);
      // If the codec released nothing, any pending bytes are written once and the loop stops.
      if (offset == 0) {
        if (count == 0)
          break;
        writeChunk(w, count);
        break;
      }
      writeChunk(w, offset);

      // Move the unprocessed tail to the start of the buffer
      int off = 0;
      // With count 100 and offset 64, bytes 64..99 move to 0..35, and the next read starts at 36.
      while (offset < count)
        this.buffer[off++] = this.buffer[offset++];
      offset = off;
    }
  }

  //--------------------------------------------------------------------------------------------------
  // Public methods
  //--------------------------------------------------------------------------------------------------

  @Override
  public void setHeader(byte[] header) {
    this.header = header;
  }
}
