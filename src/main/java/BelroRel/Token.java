/*
 * A lexer token as a type code plus its text; two tokens are equal only when type and text both
 * match, case included.
 */
package BelroRel;

public class Token {

	public static final int WORD = 0, NAME = 1, NUMBER = 2, STRING = 3, SYMBOL = 4, END = 5;
	public static final Token OPEN_PAREN = new Token(SYMBOL, "(");
	public static final Token CLOSE_PAREN = new Token(SYMBOL, ")");

	public final int type;
	public final String text;

	public Token(int type, String text) {
		this.type = type;
		this.text = text;
	}

	// A keyword or punctuation, whatever the case
	public boolean is(String word) {
		// Names, numbers and strings never match here, even with equal text.
		return (type == WORD || type == SYMBOL) && text.equalsIgnoreCase(word);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Token && ((Token)other).type == type && ((Token)other).text.equals(text);
	}
}
