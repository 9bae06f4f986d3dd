/*
 * Immutable three-part name of database, schema and object, any of which may be null.
 */
package BelroRel;

public class QualifiedName {

	private final String database, schema, name;

	public QualifiedName(String database, String schema, String name) {
		this.database = database;
		this.schema = schema;
		this.name = name;
	}

	public static QualifiedName of(String database, String schema, String name) {
		return new QualifiedName(database, schema, name);
	}

	public String getDatabase() {
		return database;
	}

	public String getSchema() {
		return schema;
	}

	public String getName() {
		return name;
	}

	// The parts that are there, joined with '.'
	public String getText() {
		StringBuilder text = new StringBuilder();
		// Null parts are skipped and dots go only between present ones: (null, "dbo", "t") gives
		// "dbo.t".
		for (String part : new String[] { database, schema, name })
			if (part != null)
				text.append(text.length() > 0 ? "." : "").append(part);
		return text.toString();
	}
}
