package BelroRel;

import java.util.ArrayList;
import java.util.Collection;

public class ColumnList {

	private final ArrayList<ProcedureColumn> columns = new ArrayList<ProcedureColumn>();

	public ColumnList() {
	}

	public ColumnList(Collection<ProcedureColumn> columns) {
		this.columns.addAll(columns);
	}

	// A copy, so that a column can be removed while they are walked
	public ArrayList<ProcedureColumn> getColumns() {
		return new ArrayList<ProcedureColumn>(columns);
	}

	public void add(ProcedureColumn column) {
		columns.add(column);
	}

	public void remove(ProcedureColumn column) {
		columns.remove(column);
	}
}
