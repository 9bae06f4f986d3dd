package BelroRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class SmallPartsTest {

	@Test
	public void littleEndianReaderReadsInOrder() throws Exception {
		byte[] data = { (byte)0xFE, 0x34, 0x12, 0x56, 0x34, 0x12, 0x78, 0x56, 0x34, (byte)0x92, 1, 0, 0, 0, 0, 0, 0, (byte)0x80,
				0, 0, (byte)0x80, 0x3F, 0, 0, 0, 0, 0, 0, 0x04, 0x40, 'h', 'i' };
		LittleEndianReader reader = new LittleEndianReader() {
			int at = 0;

			public int read() {
				return data[at++] & 0xFF;
			}

			public boolean hasMore() {
				return at < data.length;
			}

			public int readRange(byte[] into, int offset, int length) {
				System.arraycopy(data, at, into, offset, length);
				at += length;
				return length;
			}
		};
		assertEquals(0xFE, reader.readUnsignedByte());
		assertEquals(0x1234, reader.readUnsignedShort());
		assertEquals(0x123456, reader.readUnsigned24());
		assertEquals(0x92345678, reader.readInt());
		assertEquals(0x8000000000000001L, reader.readLong());
		assertEquals(1.0f, LittleEndianReader.readFloat(reader.readBytes(4)), 0);
		assertEquals(2.5, LittleEndianReader.readDouble(reader.readBytes(8)), 0);
		assertEquals("hi", reader.readString(2, StandardCharsets.US_ASCII));
	}

	@Test
	public void jsonEscaperEscapes() {
		assertEquals("\\\"a\\\\b\\/c\\nd\\te\\r\\b\\f", JsonEscaper.escape("\"a\\b/c\nd\te\r\b\f"));
		assertEquals("a\\u0001", JsonEscaper.escape("a\u0001"));
		assertNull(JsonEscaper.escape(null));
	}

	@Test
	public void joinPath() {
		assertEquals("a" + File.separator + "b", PathUtil.joinPath("a", "b"));
		assertEquals("/b", PathUtil.joinPath("a", "/b"));
		assertEquals("a", PathUtil.joinPath("a", ""));
		assertEquals("b", PathUtil.joinPath(null, "b"));
	}

	@Test
	public void boundedBufferRefusesOverflow() throws Exception {
		BoundedBuffer buffer = new BoundedBuffer(4, null);
		buffer.write(new byte[] { 1, 2, 3 }, 0, 3);
		try {
			buffer.write(new byte[] { 4, 5 }, 0, 2);
			fail();
		} catch (Exception ex) {
			assertEquals("Buffer size is not enough.", ex.getMessage());
		}
		assertEquals(3, buffer.getPosition());
	}
}
