package BelroRel;

public class TestConnectionOperation extends XptFileProcessor {

  // Succeeds when the location can be listed
  @Override
  public void execute(ExecutionContext se) throws OperationException {
    listFiles(se, se.getParameters(), (ConnectionInfo)se.getObject("connection"));
    XptUtils.addRow(se.getRowStore(), new String[] {"Success"}, "true");
  }
}
