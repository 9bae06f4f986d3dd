/*
 * Holds a parsed query's type, its procedure name wrapped in a Procedure and its argument list
 * wrapped in an Arguments holder. A null name or list leaves that holder null, so getProcedure and
 * getArguments can each return null.
 */
package BelroRel;

// A query as parsed: a call of a procedure with its arguments, each a NamedExpression
public class Query {

	private final QueryType type;
	private final Procedure procedure;
	private final Arguments arguments;

	public Query(QueryType type, QualifiedName procedureName, ElementList arguments) {
		this.type = type;
		this.procedure = procedureName == null ? null : new Procedure(procedureName);
		this.arguments = arguments == null ? null : new Arguments(arguments);
	}

	public QueryType getType() {
		return type;
	}

	public Procedure getProcedure() {
		return procedure;
	}

	public Arguments getArguments() {
		return arguments;
	}
}

class Procedure {
	private final QualifiedName name;

	Procedure(QualifiedName name) {
		this.name = name;
	}

	QualifiedName getProcedureName() {
		return name;
	}
}

class Arguments {
	private final ElementList list;

	Arguments(ElementList list) {
		this.list = list;
	}

	ElementList getList() {
		return list;
	}
}
