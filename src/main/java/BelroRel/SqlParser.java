/*
 * Splits a SQL text into tokens once, in the constructor, and then serves them in order. peek
 * looks at the current token without moving, and next consumes it. Past the end both return a
 * fresh END token with empty text rather than failing.
 */
package BelroRel;

import java.util.ArrayList;

// The tokens of a SQL text: words, [bracketed] and "quoted" names, numbers, 'strings' and punctuation
public class SqlParser {

	private final ArrayList<Token> tokens = new ArrayList<Token>();
	private int position = 0;

	public SqlParser(String sql) {
		int i = 0;
		while (i < sql.length()) {
			char c = sql.charAt(i);
			int start = i;
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '[' || c == '"' || c == '\'') {
				char close = c == '[' ? ']' : c;
				// An unclosed quote or bracket takes the rest of the text as the token.
				i = sql.indexOf(close, i + 1);
				if (i < 0)
					i = sql.length();
				// The delimiters are dropped and i++ steps past the closing one; single quotes
				// make a STRING, while brackets and double quotes make a NAME.
				tokens.add(new Token(c == '\'' ? Token.STRING : Token.NAME, sql.substring(start + 1, i++)));
			} else if (Character.isLetterOrDigit(c) || c == '_' || c == '@' || c == '#') {
				while (i < sql.length() && (Character.isLetterOrDigit(sql.charAt(i)) || "_@#$".indexOf(sql.charAt(i)) >= 0))
					i++;
				// A token starting with a digit is a NUMBER, so 12ab is one NUMBER token and 3.5
				// is NUMBER, SYMBOL, NUMBER; '$' may continue a word but not start one.
				tokens.add(new Token(Character.isDigit(c) ? Token.NUMBER : Token.WORD, sql.substring(start, i)));
			} else {
				// Every other character is a one-character SYMBOL, so <= becomes two tokens.
				tokens.add(new Token(Token.SYMBOL, String.valueOf(c)));
				i++;
			}
		}
	}

	public Token peek() {
		return position < tokens.size() ? tokens.get(position) : new Token(Token.END, "");
	}

	public Token next() {
		Token token = peek();
		position++;
		return token;
	}

	public Token expect(String word) throws Exception {
		Token token = next();
		if (!token.is(word))
			throw error(Messages.format("Expected {0} but found {1}", new Object[] { word, token.text }));
		return token;
	}

	public Exception error(String message) {
		return new Exception(message);
	}
}
