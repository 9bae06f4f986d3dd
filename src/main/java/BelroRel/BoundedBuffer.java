/*
 * Appends byte ranges into a fixed-size array and tracks how many bytes have been written,
 * rejecting any write that would pass the capacity before copying anything.
 */
package BelroRel;

public class BoundedBuffer {
	
	private byte[] buffer;
	
	private int position;
	
	private Listener listener;

	public BoundedBuffer(int size, Listener listener) {
		this.buffer = new byte[size];
		this.position = 0;
		this.listener = listener;
	}

	public byte[] getBuffer() {
		return this.buffer;
	}

	public int getPosition() {
		return this.position;
	}

	public int getCapacity() {
		return this.buffer.length;
	}

	public void write(byte[] source, int offset, int count) throws Exception {
		// For example, with capacity 8, position 6 and count 3, 9 > 8 throws and leaves the buffer
		// unchanged.
		if ((getPosition() + count) > getCapacity()) {
			throw new Exception("Buffer size is not enough.");
		}
		System.arraycopy(source, offset, this.buffer, this.position, count);
		this.position += count;
	}
}
