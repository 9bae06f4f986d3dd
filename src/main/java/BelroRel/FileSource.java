/*
 * Bundles an execution context, parameters and a location path, and hands out FileWalkers over
 * that location. The storage mode is fixed at construction from the path's form.
 */
package BelroRel;

public class FileSource {

  private final ExecutionContext context;
  private final Parameters parameters;
  private final String path;
  private final StorageMode mode;

  public FileSource(ExecutionContext context, Parameters parameters, String path) {
    this.context = context;
    this.parameters = parameters;
    this.path = path;
    this.mode = FileOpsUtils.getDirectoryPrefix(path).isEmpty() ? StorageModes.LOCAL : StorageModes.HTTP;
  }

  public ExecutionContext getContext() {
    return context;
  }

  public Parameters getParameters() {
    return parameters;
  }

  public String getPath() {
    return path;
  }

  public StorageMode getMode() {
    return mode;
  }

  public FileWalker openWalker() {
    return new FileWalker(this, null);
  }

  public FileWalker openParser(ByteConsumer consumer) {
    return new FileWalker(this, consumer);
  }
}
