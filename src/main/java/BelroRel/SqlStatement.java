/*
 * Base for parsed statements that run against a Visitor session; subclasses supply execute and
 * clone, and copyFrom carries context, dialect and names into a copy.
 */
package BelroRel;

public abstract class SqlStatement {

	protected ParseContext context;
	protected Dialect dialect;
	protected String tableName;
	protected String qualifiedName;

	public SqlStatement(ParseContext context) {
		this.context = context;
		// A null context leaves the dialect null.
		this.dialect = context == null ? null : context.getDialect();
	}

	public abstract void execute(Visitor session) throws Exception;

	@Override
	public abstract Object clone();

	protected void copyFrom(SqlStatement source) {
		context = source.context;
		dialect = source.dialect;
		tableName = source.tableName;
		qualifiedName = source.qualifiedName;
	}
}
