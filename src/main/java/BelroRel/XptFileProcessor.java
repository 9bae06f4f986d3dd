/*
 * Finds and processes XPT files for a table. execute resolves the table's absolute file path,
 * takes a DbfReader from the shared state store or creates and stores one, and hands off to
 * openAndRun. openAndRun calls prepare to build the FileSource and read the storage mode, opens a
 * local output file when the mode is not local, runs a file walker with an XptFileHandler, and
 * then closes everything. listFiles uses prepare in the same way to list entries filtered by the
 * IncludeFiles patterns.
 */
package BelroRel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class XptFileProcessor implements FileOperation, Disposable {
	
  protected FileWalker parser = null;
  public FileSource fileSource;
  private OutputFile output = null;
  private DbfReader reader = null;
  private StorageMode mode;
  private XptUtils utils = null;
  private String includeFilter;
  
 

  // Process
  @Override
  public void execute(ExecutionContext se) throws OperationException {
    // Assign and decode parameters
    Parameters dp = se.getParameters();
    ConnectionInfo oi = (ConnectionInfo)se.getObject("connection");

    // Get table name
    String tableName = (dp.get("TableName") == null) ? dp.get("table") : dp.get("TableName");

    // Get table file path
    String tablePath = TableResolver.resolve(oi, oi.getCatalog(), oi.getSchema(), tableName, true, true).getAttribute("other:absolutepath");
    
    // Shared state
    StateStore stateStore = (StateStore)se.getObject("statestore");

    
    // utils is read from the state store, and openAndRun records each new output file name in it.
    utils = (XptUtils)stateStore.get("utils");
 
    // Parser
    DbfReader reader = null;
    // The reader is stored under parser, so later executions that share the state store reuse the
    // same instance; openAndRun closes it at the end of each run.
    if (stateStore.get("parser") == null) {
      reader = new DbfReader();
      stateStore.put("parser", reader);
    } else {
      reader = (DbfReader)stateStore.get("parser");
    }

    // append is false here, so a non-local run always creates a new output file.
    openAndRun(tablePath, se, se.getParameters(), reader, false);
  }

  /**
   * Builds the FileSource that later parsing and listing read from, sets mode from it, and sets
   * includeFilter, which defaults to xpt and which matchesFilter treats as *.xpt.
   */
  public void prepare(String fileName, ExecutionContext rs, Parameters dp, ConnectionInfo oi) throws OperationException {
    // Assign and decode parameters
    Parameters dbp = rs.newParameters();
    ByteUtils.copyParams(dp, dbp, false);

    FileOpsUtils.applyParameters(rs, dbp, oi);


    // Get file path
    String filePath = FileOpsUtils.resolvePath(oi, dp);

    // Use the file in the directory if it exists there
    if (!ByteUtils.isNullOrEmpty(fileName)) {
      String directory = FileOpsUtils.getDirectory(oi);

      // Build a path string
      String filename = directory + "/" + XptUtils.toOutputName(fileName);

      // A non-empty fileName overrides the resolved path. directory/outputName(fileName) is used
      // if that file exists; otherwise fileName is appended to the directory prefix of the
      // resolved path.
      if (ByteUtils.exists(new File(filename))) {
        filePath = filename;
      } else {
        filePath = FileOpsUtils.getDirectoryPrefix(filePath);
        filePath += fileName;
      }
    }

    // Assign parser
    this.fileSource = new FileSource(rs, dbp, filePath);

    parserMode();

    // Resolve patterns
    this.includeFilter = ByteUtils.defaultIfEmpty(oi.getProperty("IncludeFiles"), "xpt");
  }
  
  private void parserMode() {
    this.mode = this.fileSource.getMode();
  }
  public ArrayList<FileEntry> listFiles(ExecutionContext se, Parameters dp, ConnectionInfo oi) throws OperationException {


    ArrayList<FileEntry> files = new ArrayList<>();

    // Assign parser
    prepare("", se, dp, oi);

    FileOpsUtils.resolvePath(oi, dp);

    // Do listing
    FileWalker walker = this.fileSource.openWalker();

    try {
      ArrayList<FileEntry> results = FileOpsUtils.listEntries(walker, new FileEntry(this.fileSource.getMode(), this.fileSource.getPath()));

      // Get displayPath
      String[] splits = ByteUtils.splitPath(this.fileSource.getPath(), true, separatorFor((this.mode == StorageModes.LOCAL)), true);

      // The display name is the last segment of the source path, split with the platform separator
      // for local storage and with / otherwise; an empty split gives an empty name.
      String displayPath = (splits.length == 0) ? "" : splits[splits.length - 1];

      if (this.mode == StorageModes.LOCAL) {
        oi.setProperty("diskio", "FileRead");
      }

      // No results
      if ((results.isEmpty()) && (!FileOpsUtils.hasWildcard(this.fileSource.getPath()))) {
        // A path with no results and no wildcard is returned as a single entry for the path
        // itself, carrying its display name.
        files.add(new FileEntry(this.mode, this.fileSource.getPath(), displayPath, true));

        return files;
      }

      // Add the results
      for (FileEntry entry : results) {
        // Only file entries whose names pass includeFilter are kept; all other entries are
        // dropped.
        if (entry.isFile() && matchesFilter(entry.getName(), this.includeFilter)) {
          files.add(entry);
        }
      }
    } finally {
      // The walker is closed whether listing succeeds or throws.
      walker.close();
    }
    return files;
  }

  public void openAndRun(String fileName, ExecutionContext rs, Parameters dp, DbfReader reader, Boolean append) throws OperationException {
    Exception queryError = null;
    try {
      // Assign the reader
      this.reader = reader;


      ConnectionInfo oi = (ConnectionInfo)rs.getObject("connection");
      

      // Load parser if required
      prepare(fileName, rs, dp, oi);

      // Get output path (where we want to write the resulting files to)
      
      if (this.mode != StorageModes.LOCAL) {
        // For non-local storage, the output goes into the connection's directory under a name
        // derived from the source path.
        String directory = FileOpsUtils.getDirectory(oi);

        // Build a path string
        String filename = directory + "/" + XptUtils.toOutputName(this.fileSource.getPath());

        // In append mode no new output is opened, and output keeps its current value.
        if (!append.booleanValue()) {
          try {
            this.output = new LocalOutputFile(filename, false);
          } catch (FileNotFoundException nfx) {
         
            throw ErrorUtils.wrap(nfx);
          }
          
          this.utils.outputFiles.add(filename);
        
        }
      }
      else {
        oi.setProperty("diskio", "FileRead");
      }

      // The handler gets the append flag, the reader and output; for local storage, output is not
      // assigned here.
      this.parser = this.fileSource.openParser(new XptFileHandler(this.fileSource, append.booleanValue(), this.reader, this.output));

      // Begin main loop
      FileEntry directory = new FileEntry(this.fileSource.getMode(), this.fileSource.getPath());
      this.parser.run(directory);
    } catch (Exception ex) {
      queryError = ex;
    } finally {
      // Close everything; the first failure is reported
      if (this.parser != null) {
        // Each resource is closed in its own try, so a failed parser close still lets the output
        // and the reader close.
        try {
          this.parser.close();
        } catch (Exception ex) {
          if (queryError == null) queryError = ex;
        }
      }

      if (this.output != null) {
        try {
          this.output.close();

        } catch (IOException ex) {
        
          if (queryError == null) queryError = ex;
        }
      }

      try {
        this.reader.close();
      } catch (Exception ex) {
        if (queryError == null) queryError = ex;
      }

      if (queryError != null) {
        throw ErrorUtils.wrap(queryError);
      }
    }
  }

  private String separatorFor(boolean localFile) {
    return (localFile) ? File.separator : "/";
  }
  /**
   * Filters are comma-separated, and any single match wins. NOEXT matches names without a dot;
   * .xpt becomes *.xpt, a pattern starting with * is kept as it is, and a bare xpt becomes *.xpt.
   * For example, with xpt,NOEXT both data.xpt and README match, while data.csv does not. A null
   * filter string matches nothing.
   */
  public static boolean matchesFilter(String name, String filterString) {
    if (filterString == null) return false;

    // Tokenize
    String[] filters = ByteUtils.split(filterString, true, ",");

    // Perform each match and if any return true
    for (String filter : filters) {
      if (ByteUtils.equalsIgnoreCase(filter, "NOEXT")) {
        if (name.indexOf('.') == -1) return true;
        continue;
      }

      if (!ByteUtils.isNullOrEmpty(filter)) {
        switch (filter.charAt(0)) {
          case '.':
            filter = "*" + filter;
            break;
          case '*':
            break;
          default:
            filter = "*." + filter;
        }

      }

      if (ByteUtils.wildcardMatch(filter, name)) return true;
    }

    return false;
  }
  
  
  @Override
  public void close() throws Exception {}
  
  @Override
  public String getDescription() {
	    return null;
	  }
  
}
