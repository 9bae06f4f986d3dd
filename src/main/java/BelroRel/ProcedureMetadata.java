package BelroRel;

import java.util.List;

// The data source's description of its stored procedures, handed in by a caller
public interface ProcedureMetadata {

	List<ProcedureColumn> getProcedureColumns(String database, String schema, String name) throws Exception;
}
