/*
 * Static helpers for the byte and text handling of the other classes: fields read as one char per
 * byte, padding trimmed, lenient parsing with defaults, number formatting, splitting of lists and
 * paths, and wildcard matching of names, all without state.
 */
package BelroRel;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class ByteUtils {

	public static String readString(byte[] data, int offset, int length) {
		return new String(data, offset, length, StandardCharsets.ISO_8859_1);
	}

	public static String decodeText(byte[] data) {
		return new String(data, StandardCharsets.UTF_8);
	}

	// Fixed-width fields are padded with blanks or zero bytes
	public static String bytesToString(byte[] data) {
		// Only trailing blanks and zero bytes go, in any mix; leading blanks stay, so "  AB  "
		// gives "  AB".
		return readString(data, 0, data.length).replaceAll("[ \\x00]+$", "");
	}

	public static byte[] subArray(byte[] data, int offset, int length) {
		return Arrays.copyOfRange(data, offset, offset + length);
	}

	public static String trim(String text) {
		return text == null ? null : text.trim();
	}

	public static boolean isNullOrEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static String defaultIfEmpty(String text, String value) {
		return isNullOrEmpty(text) ? value : text;
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static boolean startsWith(String text, String prefix) {
		return text != null && text.startsWith(prefix);
	}

	/**
	 * Any failure gives the default: null text (the trim throws), "x" or an out-of-range number;
	 * surrounding blanks are allowed, so " 12 " gives 12.
	 */
	public static int parseInt(String text, int value) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception ex) {
			return value;
		}
	}

	/**
	 * Only null or empty text takes the default; any other text but "true" in any case gives
	 * false, so "yes" gives false.
	 */
	public static boolean toBoolean(String text, boolean value) {
		return isNullOrEmpty(text) ? value : Boolean.parseBoolean(text.trim());
	}

	public static String normalizeName(String name) {
		return name.trim().toUpperCase();
	}

	// Missing values (NaN) give an empty value
	public static String formatNumber(double value) {
		if (Double.isNaN(value))
			return "";
		if (Double.isInfinite(value))
			return String.valueOf(value);
		// Stripping zeros and then printing plainly keeps whole numbers free of exponents: 80.0
		// strips to 8E+1 and prints as "80", while 61.25 stays "61.25".
		return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}

	public static boolean exists(File file) {
		return file.exists();
	}

	/**
	 * With overwrite off, names that the target already has keep their values.
	 */
	public static void copyParams(Parameters source, Parameters target, boolean overwrite) {
		for (String name : source.keySet())
			if (overwrite || !target.containsKey(name))
				target.put(name, source.get(name));
	}

	/**
	 * The separator is literal, not a pattern, and empty parts are dropped, so ",a,,b" split on
	 * "," gives a and b; without trim, a blank part is kept.
	 */
	public static String[] split(String text, boolean trim, String separator) {
		ArrayList<String> parts = new ArrayList<String>();
		for (String part : text.split(Pattern.quote(separator))) {
			if (trim)
				part = part.trim();
			if (part.length() > 0)
				parts.add(part);
		}
		return parts.toArray(new String[0]);
	}

	/**
	 * With anySeparator, backslashes and slashes both become the separator first, so "a\b/c" with
	 * "." gives a, b and c.
	 */
	public static String[] splitPath(String path, boolean trim, String separator, boolean anySeparator) {
		return split(anySeparator ? path.replace('\\', '/').replace("/", separator) : path, trim, separator);
	}

	// '*' matches any run of characters and '?' any one, whatever the case
	public static boolean wildcardMatch(String pattern, String text) {
		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray())
			regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
		// The whole text must match, so "*.xpt" matches "DEMOG.XPT" but not "demog.xpt.bak".
		return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE).matcher(text).matches();
	}
}
