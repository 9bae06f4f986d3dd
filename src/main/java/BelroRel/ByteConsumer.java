/*
 * Callback contract for receiving a slice of a byte array, given by offset and length.
 */
package BelroRel;

public interface ByteConsumer {

	public void consume(byte[] b, int off, int len);

}
