package BelroRel;

import java.util.Hashtable;

/** Stand-in for the RSSBus engine's execution context: one operation's parameters, named objects and row output. */
public class ExecutionContext {

  private final Parameters parameters;
  private final RowStore rows;
  private final Hashtable<String, Object> objects = new Hashtable<>();

  public ExecutionContext(Parameters parameters, RowStore rows) {
    this.parameters = parameters;
    this.rows = rows;
  }

  public Parameters getParameters() {
    return parameters;
  }

  public Parameters newParameters() {
    return new Parameters();
  }

  public Object getObject(String name) {
    return objects.get(name);
  }

  public void setObject(String name, Object value) {
    objects.put(name, value);
  }

  public RowStore getRowStore() {
    return rows;
  }
}
