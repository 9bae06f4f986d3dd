package BelroRel;

import java.io.IOException;

class BitTreeDecoder extends lzma.sdk.rangecoder.BitTreeDecoder {

	public BitTreeDecoder(int numBitLevels) {
		super(numBitLevels);
	}

	public static int reverseDecodeAt(short[] models, int startIndex, RangeDecoder rangeDecoder, int numBitLevels) throws IOException {
		return reverseDecode(models, startIndex, rangeDecoder, numBitLevels);
	}
}
