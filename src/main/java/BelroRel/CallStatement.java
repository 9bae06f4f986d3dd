/*
 * Prepares a stored-procedure call, or uses the inherited table-based preparation when the query
 * names no procedure. With a procedure, the first prepare loads its column metadata. It collects
 * the input columns and notes a wildcard column. Then each named parameter argument is matched to
 * a column, in argument order, filling boundColumns and boundValues. Later prepares reuse this
 * cached state until a prepare without a procedure clears it.
 */
package BelroRel;

import java.util.ArrayList;

class CallStatement extends ExecStatement {
	
	@Override 
	protected QualifiedName getTableName() {
		// Without a procedure the inherited name is used; otherwise the procedure's own name
		// becomes the target.
		if (query.getProcedure() == null) {
			return super.getTableName();	
		} else {
			return query.getProcedure().getProcedureName();
		}		
	}	
	
	@Override
	protected void bindParams() throws Exception {
		// Parameters are bound from the values the context currently holds.
		bindParameters(query, parameters, context.getParameterValues());		
	} 
	
	@Override
	protected void prepare() throws Exception {		
		if (query.getProcedure() == null) {
			// Clearing the cache makes a later call with a procedure reload its metadata.
			procedureColumns = null;
			super.prepare();
		} else {		
			initialize();
			
			// Metadata is fetched only once per cached state.
			if (procedureColumns == null) {
				QualifiedName name = getTableName();
				
				try {
					String database = name.getDatabase();
					String schema = name.getSchema();
					String table = name.getName();
					
					procedureColumns = new ColumnList(getMetadata().getProcedureColumns(database, schema, table));
					inputColumns = new ColumnList();
					
					for(ProcedureColumn col : procedureColumns.getColumns()) {
						// A "*" column of type 1 is dropped from the list and only recorded
						// through hasWildcard.
						if ("*".equals(col.getName()) && col.getColumnType() == 1) {
							procedureColumns.remove(col);
							hasWildcard = true;
						} else if (col.getColumnType() == 1 || col.getColumnType() == 4 || col.getColumnType() == 2) {
							inputColumns.add(col);
						}
					}
					
				} catch (Exception e) {
					// Any metadata failure is rethrown in the statement error category.
					throw Errors.wrap(e, ErrorCategory.STMT);
				}				
				
				// get arguments parse and define order if given parameters
				if (query != null && query.getArguments() != null && query.getType() == QueryType.EXEC) {
					boundColumns = new ColumnList();
					boundValues = new ArrayList<ArgumentValue>();
					
					ElementList valueMap = query.getArguments().getList();
					
					for(int i = 0; i < valueMap.size(); i++) {
						NamedExpression arg = (NamedExpression)valueMap.get(i);
						ArgumentValue v = (ArgumentValue)arg.getValue();
						
						// Default and non-parameter arguments are skipped and never bound.
						if ( v.isParameter() && !v.isDefault()) {
							ProcedureColumn col = findParameter(arg.getName(), 0);
							
							// Fallback lookups: "x#2" retries "x", "@x" retries with mode 1, and
							// "x" retries "@x".
							if (col == null) {
								int delimiter = arg.getName() == null ? -1 : arg.getName().indexOf("#"); 
								
								if (delimiter > -1) {
									col = findParameter(arg.getName().substring(0, delimiter), 0); 
								} else if (ByteUtils.startsWith(arg.getName(), "@")) {
									col = findParameter(arg.getName(), 1);
								} else {
									col = findParameter("@" + arg.getName(), 0);
								}								
							}
							
							if (col == null) {
								throw Errors.create(ErrorCategory.STMT, "The parameter '{0}' does not exist.", new Object[] {arg.getName()});
							} else {
								boundColumns.add(col);					
								boundValues.add(v);
							}							
						}							
					}
				}
			}
		}
	}	
	
}
