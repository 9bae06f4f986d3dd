/*
 * Helpers that read parts of SQL statements from a SqlParser's tokens: an optional IF EXISTS,
 * dotted object names, column lists, column definitions, constraints and the text of a
 * parenthesized group. Each helper advances the parser past what it reads. A wrong token where a
 * keyword or parenthesis is expected raises the Exception built by SqlParser.
 */
package BelroRel;

public class ParserUtil {

	public static boolean parseIfExists(SqlParser parser) throws Exception {
		// Without IF nothing is consumed and the caller reads on as before; IF must be followed by
		// EXISTS, or expect throws.
		if (!parser.peek().is("IF"))
			return false;
		parser.next();
		parser.expect("EXISTS");
		return true;
	}

	// database.schema.name, schema.name or name
	public static QualifiedName parseTableName(SqlParser parser, Dialect dialect) throws Exception {
		// Parts shift left at each dot, so the last three names fill database, schema and name;
		// "a.b" gives null, a, b, and "w.x.y.z" drops w.
		String[] parts = new String[] { null, null, parser.next().text };
		while (parser.peek().is(".")) {
			parser.next();
			parts[0] = parts[1];
			parts[1] = parts[2];
			parts[2] = parser.next().text;
		}
		return QualifiedName.of(parts[0], parts[1], parts[2]);
	}

	public static QualifiedName parseObjectName(SqlParser parser, Dialect dialect) throws Exception {
		return parseTableName(parser, dialect);
	}

	public static ElementList parseColumnList(SqlParser parser, SqlStatement statement) throws Exception {
		ElementList<NamedExpression> columns = new ElementList<NamedExpression>();
		do {
			// The separating comma is skipped before every name except the first; the loop ends
			// when the token after a name is not a comma.
			if (!columns.isEmpty())
				parser.next();
			columns.add(new NamedExpression(parser.next().text, null));
		} while (parser.peek().is(","));
		return columns;
	}

	public static void parseColumnDefinitions(SqlParser parser, ElementList columns, Dialect dialect) throws Exception {
		parser.expect(Token.OPEN_PAREN.text);
		do {
			if (!columns.isEmpty())
				parser.next();
			columns.add(parseColumnDefinition(parser, dialect));
		} while (parser.peek().is(","));
		parser.expect(Token.CLOSE_PAREN.text);
	}

	// name, type as written with its arguments, then NULL or NOT NULL
	public static ColumnDefinition parseColumnDefinition(SqlParser parser, Dialect dialect) throws Exception {
		ColumnDefinition column = new ColumnDefinition();
		column.name = parser.next().text;
		// The type is one token plus any arguments: "DECIMAL ( 10 , 2 )" becomes DECIMAL(10,2),
		// because the separator is empty and commas never get one.
		column.type = parser.next().text;
		if (parser.peek().equals(Token.OPEN_PAREN))
			column.type += "(" + parseParenthesized(parser, "") + ")";
		// NULL alone is consumed and changes nothing; NOT must be followed by NULL.
		if (parser.peek().is("NOT")) {
			parser.next();
			parser.expect("NULL");
			column.notNull = true;
		} else if (parser.peek().is("NULL")) {
			parser.next();
		}
		return column;
	}

	public static Constraint parseConstraint(SqlParser parser, SqlStatement statement) throws Exception {
		Token kind = parser.next();
		// PRIMARY must be followed by KEY, CHECK returns at once with its condition text, and any
		// word other than these and UNIQUE throws.
		if (kind.is("PRIMARY"))
			parser.expect("KEY");
		else if (kind.is("CHECK"))
			return new Constraint("CHECK", null, parseParenthesized(parser, " "));
		else if (!kind.is("UNIQUE"))
			throw parser.error(Messages.format("Unrecognized keyword: {0}", new Object[] { kind.text }));
		parser.expect(Token.OPEN_PAREN.text);
		ElementList columns = parseColumnList(parser, statement);
		parser.expect(Token.CLOSE_PAREN.text);
		// kind is still the first token, so it tells PRIMARY KEY from UNIQUE here.
		return new Constraint(kind.is("PRIMARY") ? "PRIMARY KEY" : "UNIQUE", columns, null);
	}

	// The text inside a parenthesized group, its tokens joined by the separator
	private static String parseParenthesized(SqlParser parser, String separator) throws Exception {
		parser.expect(Token.OPEN_PAREN.text);
		StringBuilder text = new StringBuilder();
		// depth counts open parentheses, starting at 1 for the one just consumed; the closing one
		// that brings it to 0 ends the loop and is left out of the text.
		for (int depth = 1; ; ) {
			Token token = parser.next();
			// Once the tokens run out, peek keeps returning END, so this check is what ends an
			// unclosed group.
			if (token.type == Token.END)
				throw parser.error("Missing )");
			depth += token.equals(Token.OPEN_PAREN) ? 1 : token.equals(Token.CLOSE_PAREN) ? -1 : 0;
			if (depth == 0)
				break;
			// The separator goes between tokens but not before a comma: with " ", the tokens of (a
			// > 1, b) give "a > 1, b".
			text.append(text.length() > 0 && !token.is(",") ? separator : "").append(token.text);
		}
		return text.toString();
	}
}
