package BelroRel;

/**
 * Stand-in for the RSSBus engine's host, which is not rebuilt. From its words (the operation name,
 * then Name=value settings and parameters) it builds the connection, the parameters, the state
 * store and a RowStore, runs the registered operation and prints each row on a line.
 */
public class EngineHost {

  public static void main(String[] args) throws Exception {
    ConnectionInfo connection = new ConnectionInfo();
    Parameters parameters = new Parameters();
    for (int i = 1; i < args.length; i++) {
      String[] pair = args[i].split("=", 2);
      connection.setProperty(pair[0], pair[1]);
      parameters.put(pair[0], pair[1]);
    }
    StateStore store = new StateStore();
    store.put("utils", new XptUtils());
    ExecutionContext context = new ExecutionContext(parameters, new RowStore());
    context.setObject("connection", connection);
    context.setObject("statestore", store);
    FileBasedOperationCaller.run(args[0], context);
    for (RowStore.Row row : context.getRowStore().rows)
      System.out.println(row);
  }
}
