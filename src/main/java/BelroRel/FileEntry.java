/*
 * Describes one entry of a storage location by its path, display name and whether it is a file.
 * The short constructor derives the name through XptUtils.toOutputName and marks the entry as not
 * a file.
 */
package BelroRel;

public class FileEntry {

  private final String path;
  private final String name;
  private final boolean file;

  public FileEntry(StorageMode mode, String path) {
    this(mode, path, XptUtils.toOutputName(path), false);
  }

  public FileEntry(StorageMode mode, String path, String name, boolean file) {
    this.path = path;
    this.name = name;
    this.file = file;
  }

  public String getPath() {
    return path;
  }

  public String getName() {
    return name;
  }

  public boolean isFile() {
    return file;
  }

  // other:absolutepath is the path without the scheme and host of a URL
  public String getAttribute(String attribute) {
    if (!"other:absolutepath".equals(attribute))
      return null;
    return path.substring(FileOpsUtils.getDirectoryPrefix(path).length());
  }
}
