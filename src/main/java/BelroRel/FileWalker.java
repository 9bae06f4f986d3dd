/*
 * Reads and lists files for one FileSource. run opens an entry as a local file, or as a URL stream
 * for a remote source, and pushes its bytes to the consumer chunk by chunk. list returns the
 * sorted entries of a local folder. The opened stream is kept in a field so that close can release
 * it after run; failures surface as OperationException.
 */
package BelroRel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

public class FileWalker {

  private final FileSource source;
  private final ByteConsumer consumer;
  private InputStream stream;

  public FileWalker(FileSource source, ByteConsumer consumer) {
    this.source = source;
    this.consumer = consumer;
  }

  // Streams the file to the consumer
  public void run(FileEntry entry) throws OperationException {
    try {
      boolean local = source.getMode() == StorageModes.LOCAL;
      stream = local ? new FileInputStream(entry.getPath()) : new URL(entry.getPath()).openStream();
      byte[] chunk = new byte[8192];
      // read returns -1 at end of stream; each chunk hands over only its n filled bytes, since any
      // chunk may come back short.
      for (int n; (n = stream.read(chunk)) != -1; )
        consumer.consume(chunk, 0, n);
    } catch (Exception ex) {
      throw ErrorUtils.wrap(ex);
    }
  }

  // The entries of a local folder; none for a file or a remote location
  public ArrayList<FileEntry> list(FileEntry folder) throws OperationException {
    ArrayList<FileEntry> entries = new ArrayList<>();
    if (source.getMode() != StorageModes.LOCAL)
      return entries;
    File dir = new File(folder.getPath());
    if (!dir.exists())
      throw new OperationException("The location " + folder.getPath() + " does not exist.");
    // listFiles gives null when the path is not a folder or cannot be read, so a plain file yields
    // an empty list.
    File[] files = dir.listFiles();
    if (files != null) {
      Arrays.sort(files);
      for (File file : files)
        entries.add(new FileEntry(StorageModes.LOCAL, file.getPath(), file.getName(), file.isFile()));
    }
    return entries;
  }

  public void close() throws OperationException {
    try {
      if (stream != null)
        stream.close();
    } catch (IOException ex) {
      throw ErrorUtils.wrap(ex);
    }
  }
}
