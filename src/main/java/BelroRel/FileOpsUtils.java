package BelroRel;

import java.util.ArrayList;

public class FileOpsUtils {

  // The connection's settings serve as parameters that are not given
  public static void applyParameters(ExecutionContext rs, Parameters dbp, ConnectionInfo oi) {
    for (String name : oi.stringPropertyNames())
      dbp.putIfAbsent(name, oi.getProperty(name));
  }

  // The location: a folder, one file or an http URL
  public static String resolvePath(ConnectionInfo oi, Parameters dp) {
    return oi.getProperty("URI");
  }

  // Where local copies of remote files are written
  public static String getDirectory(ConnectionInfo oi) {
    return oi.getProperty("Directory", PathUtil.getTempDir());
  }

  // The scheme and host of a URL ("http://host:port"); empty for a local path
  public static String getDirectoryPrefix(String path) {
    int scheme = path.indexOf("://");
    if (scheme < 0)
      return "";
    int end = path.indexOf('/', scheme + 3);
    return end < 0 ? path : path.substring(0, end);
  }

  public static boolean hasWildcard(String path) {
    return path.indexOf('*') >= 0 || path.indexOf('?') >= 0;
  }

  public static ArrayList<FileEntry> listEntries(FileWalker walker, FileEntry folder) throws OperationException {
    return walker.list(folder);
  }
}
