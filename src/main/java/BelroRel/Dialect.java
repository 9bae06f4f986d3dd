package BelroRel;

// A caller's hook for a column definition of its own syntax, or null to let the parser go on
public interface Dialect {

	ColumnDefinition parseColumnDefinition(SqlParser parser) throws Exception;
}
