package BelroRel;

/**
 * Decodes IBM 370 floating point numbers (sign bit, base-16 exponent in excess 64,
 * 56-bit fraction) of 2 to 8 bytes; SAS missing values decode as NaN.
 */
public class NumberDecoder {

	public double decode(byte[] value) {
		byte[] bytes = new byte[8];
		System.arraycopy(value, 0, bytes, 0, Math.min(value.length, 8));
		long fraction = 0;
		for (int i = 1; i < 8; i++)
			fraction = (fraction << 8) | (bytes[i] & 0xFF);
		char first = (char) (bytes[0] & 0xFF);
		if (fraction == 0 && (first == '.' || first == '_' || (first >= 'A' && first <= 'Z')))
			return Double.NaN;
		int exponent = (bytes[0] & 0x7F) - 64;
		double number = Math.scalb((double) fraction, 4 * exponent - 56);
		return (bytes[0] & 0x80) != 0 ? -number : number;
	}
}
