package BelroRel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

public class XptUtils {

  // Local copies written of remote files
  public final ArrayList<String> outputFiles = new ArrayList<>();

  // The name of a file's local copy: the last segment of its path
  public static String toOutputName(String path) {
    return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
  }

  static void addRow(RowStore store, String[] names, Object... values) {
    HashMap index = new HashMap();
    for (int i = 0; i < names.length; i++)
      index.put(names[i], i);
    store.getRow().setValid(true);
    store.getRow().setColumnIndex(index);
    store.getRow().setValues(new Vector(Arrays.asList(values)));
    store.commitRow();
  }
}
