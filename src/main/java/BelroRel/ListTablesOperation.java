package BelroRel;

public class ListTablesOperation extends XptFileProcessor {

  // A row for each table file, named as LISTDATA takes it
  @Override
  public void execute(ExecutionContext se) throws OperationException {
    for (FileEntry file : listFiles(se, se.getParameters(), (ConnectionInfo)se.getObject("connection"))) {
      String name = file.getName();
      int dot = name.lastIndexOf('.');
      XptUtils.addRow(se.getRowStore(), new String[] {"TableName"}, dot < 0 ? name : name.substring(0, dot));
    }
  }
}
