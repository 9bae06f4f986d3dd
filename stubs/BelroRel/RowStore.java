package BelroRel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the RSSBus engine's row output: it keeps each committed row. */
public class RowStore {

  public final ArrayList<Row> rows = new ArrayList<>();
  private Row row = new Row();

  public Row getRow() {
    return row;
  }

  public void commitRow() {
    rows.add(row);
    row = new Row();
  }

  public static class Row {
    private boolean valid;
    private Map index;
    private List values;

    public void setValid(boolean valid) {
      this.valid = valid;
    }

    public void setColumnIndex(Map index) {
      this.index = index;
    }

    public void setValues(List values) {
      this.values = values;
    }

    public Object get(String name) {
      Object at = index.get(name);
      return at == null ? null : values.get((Integer)at);
    }

    @Override
    public String toString() {
      String[] cells = new String[values.size()];
      for (Object name : index.keySet())
        cells[(Integer)index.get(name)] = name + "=" + values.get((Integer)index.get(name));
      return String.join(", ", cells);
    }
  }
}
