package BelroRel;

import java.io.File;

public class TableResolver {

  // A table is the file <name>.xpt in the connection's folder, or beside the one file it names
  public static FileEntry resolve(ConnectionInfo oi, String catalog, String schema, String table, boolean... options) {
    String location = FileOpsUtils.resolvePath(oi, null);
    if (new File(location).isFile())
      location = new File(location).getParent();
    return new FileEntry(null, PathUtil.joinPath(location, table + ".xpt"));
  }
}
