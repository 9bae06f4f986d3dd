package BelroRel;

// A parameter of a stored procedure; column types 1, 2 and 4 are inputs
public class ProcedureColumn {

	private final String name;
	private final int columnType;

	public ProcedureColumn(String name, int columnType) {
		this.name = name;
		this.columnType = columnType;
	}

	public String getName() {
		return name;
	}

	public int getColumnType() {
		return columnType;
	}
}
