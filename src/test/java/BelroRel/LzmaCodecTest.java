/*
 * Checks LzmaDecoder on streams from lzma-java's Encoder, and CodecStreamCopier in both
 * directions. Decoding takes the five property bytes first, then the packed rest, once with a
 * known size and once with an end marker. Each codec id is encoded, seen to change the bytes and
 * decoded back to the input.
 */
package BelroRel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import lzma.sdk.lzma.Encoder;
import org.junit.Test;

public class LzmaCodecTest {

	/**
	 * 69 ASCII characters repeated 40 times give 2760 bytes of repeats, so the encoder finds long
	 * matches.
	 */
	static final byte[] TEXT = "abracadabra, abracadabra, abracadabra: the same words again and again".repeat(40).getBytes();

	// lzma-java's encoder: its 5 property bytes, then the stream
	static byte[] compress(boolean endMarker) throws Exception {
		Encoder encoder = new Encoder();
		// A 65536-byte dictionary is larger than the whole input, so every earlier repeat stays in
		// reach.
		encoder.setDictionarySize(1 << 16);
		encoder.setEndMarkerMode(endMarker);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		encoder.writeCoderProperties(out);
		encoder.code(new ByteArrayInputStream(TEXT), out, -1, -1, null);
		return out.toByteArray();
	}

	@Test
	public void decodesWithSizeAndWithEndMarker() throws Exception {
		for (boolean endMarker : new boolean[] { false, true }) {
			byte[] packed = compress(endMarker);
			LzmaDecoder decoder = new LzmaDecoder();
			assertTrue(decoder.decodeProperties(Arrays.copyOf(packed, 5)));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Offset 5 skips the properties. With no end marker, the 2760-byte size tells decode
			// where to stop, while -1 reads up to the marker.
			assertTrue(decoder.decode(new ByteArrayInputStream(packed, 5, packed.length - 5), out, endMarker ? -1 : TEXT.length));
			assertArrayEquals(TEXT, out.toByteArray());
		}
	}

	@Test
	public void refusesBadProperties() {
		assertFalse(new LzmaDecoder().decodeProperties(new byte[] { (byte)225, 0, 0, 1, 0 }));
		// This array has four bytes, one short of the five that the decode test passes.
		assertFalse(new LzmaDecoder().decodeProperties(new byte[] { 93, 0, 0, 1 }));
	}

	static byte[] copy(boolean decode, long codecId, byte[] data) throws Exception {
		ByteArrayInputStream in = new ByteArrayInputStream(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new CodecStreamCopier(decode, new StreamPair(in::read, out::write, codecId)).execute();
		return out.toByteArray();
	}

	@Test
	public void x86FilterChangesCallTargetsAndRoundTrips() throws Exception {
		byte[] code = new byte[64];
		// Puts 0xE8 at offsets 0, 8, ..., 56, each followed by its offset; at + 5 <= 64 keeps
		// every five-byte group inside the array.
		for (int at = 0; at + 5 <= code.length; at += 8) {
			code[at] = (byte)0xE8;
			code[at + 1] = (byte)at;
		}
		byte[] encoded = copy(false, 50528515, code);
		assertNotEquals(code[1], encoded[1]);
		assertArrayEquals(code, copy(true, 50528515, encoded));
	}

	@Test
	public void deltaFilterRoundTrips() throws Exception {
		byte[] encoded = copy(false, 3, TEXT);
		assertFalse(Arrays.equals(TEXT, encoded));
		assertArrayEquals(TEXT, copy(true, 3, encoded));
	}
}
