/*
 * Reads one fixed-layout record starting at a given offset: a big-endian type and size, an 8-byte
 * name and a 40-byte text.
 */
package BelroRel;

public class FileRecord {
	
	public short type;
	
	public short size;
	
	public String name;
	
	public String text;
	
	public boolean numeric;

	public FileRecord(byte[] bytes, int offset) {
		// big-endian 16-bit values
		this.type = (short) (bytes[offset] << 8 | (bytes[(offset + 1)] & 0xFF));
		this.numeric = (this.type == 1);
		this.size = (short) (bytes[(offset + 4)] << 8 | (bytes[(offset + 5)] & 0xFF));
		this.name = ByteUtils.bytesToString(ByteUtils.subArray(bytes, offset + 8, 8));
		// The text spans offset+16 to offset+55, so the array needs at least offset+56 bytes.
		this.text = ByteUtils.bytesToString(ByteUtils.subArray(bytes, offset + 8 + 8, 40));
	}
}
