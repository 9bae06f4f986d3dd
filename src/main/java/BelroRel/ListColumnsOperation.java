package BelroRel;

import java.util.Vector;

public class ListColumnsOperation extends XptFileProcessor {

  // A row for each variable of the table: its name and type, read from the header alone
  @Override
  public void execute(ExecutionContext se) throws OperationException {
    se.getParameters().put("MaxRows", "0");
    super.execute(se);
    DbfReader reader = (DbfReader)((StateStore)se.getObject("statestore")).get("parser");
    for (Vector type : reader.columnTypes)
      XptUtils.addRow(se.getRowStore(), new String[] {"ColumnName", "DataType"}, type.get(0), type.get(1));
  }
}
