package BelroRel;

import java.util.ArrayList;
import java.util.List;

// A statement that runs a query; the caller hands in the query, its context and the metadata
abstract class ExecStatement {

	protected Query query;
	protected StatementContext context;
	protected ProcedureMetadata metadata;
	protected ArrayList<ArgumentValue> parameters;
	protected ColumnList procedureColumns;
	protected ColumnList inputColumns;
	protected boolean hasWildcard;
	protected ColumnList boundColumns;
	protected ArrayList<ArgumentValue> boundValues;

	protected QualifiedName getTableName() {
		return null;
	}

	protected void prepare() throws Exception {
		initialize();
	}

	// The query's ? parameters, in order
	protected void initialize() {
		parameters = new ArrayList<ArgumentValue>();
		if (query.getArguments() != null)
			for (Object arg : query.getArguments().getList())
				if (((ArgumentValue)((NamedExpression)arg).getValue()).isParameter())
					parameters.add((ArgumentValue)((NamedExpression)arg).getValue());
	}

	protected abstract void bindParams() throws Exception;

	protected ProcedureMetadata getMetadata() {
		return metadata;
	}

	protected void bindParameters(Query query, List<ArgumentValue> parameters, List<Object> values) {
		for (int i = 0; i < parameters.size(); i++)
			parameters.get(i).setValue(values.get(i));
	}

	// mode 0 matches the name as it is, mode 1 the name without its leading '@'
	protected ProcedureColumn findParameter(String name, int mode) {
		String wanted = mode == 1 ? name.substring(1) : name;
		for (ProcedureColumn column : inputColumns.getColumns())
			if (column.getName().equalsIgnoreCase(wanted))
				return column;
		return null;
	}
}
