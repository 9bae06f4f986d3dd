/*
 * An OutputFile backed by a local file stream, opened to append or to truncate as asked.
 */
package BelroRel;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class LocalOutputFile extends FileOutputStream implements OutputFile {

  public LocalOutputFile(String name, boolean append) throws FileNotFoundException {
    super(name, append);
  }
}
