/*
 * Runs the XPT operations the way the host does. setUp writes two fixture tables and a text file
 * into a fresh folder. run turns Name=value strings into connection settings and parameters,
 * shares one XptUtils through the state store, runs the named operation via
 * FileBasedOperationCaller and returns the committed rows. The tests check tables, columns and
 * data read from a folder, a file or an HTTP address, failures on a missing path or table, and the
 * name filter.
 */
package BelroRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class XptOperationsTest {

  Path folder, copies;
  /**
   * JUnit makes a new instance for each test, so outputFiles holds only the copies made by one
   * test.
   */
  XptUtils utils = new XptUtils();

  @Before
  public void setUp() throws Exception {
    folder = Files.createTempDirectory("xpt");
    copies = Files.createTempDirectory("copies");
    for (String name : new String[] { "demog.xpt", "vitals.xpt" })
      Files.write(folder.resolve(name), DbfReaderTest.file(name));
    // A non-table file in the folder, which LISTTABLES must leave out.
    Files.writeString(folder.resolve("notes.txt"), "not a table");
  }

  // As the host does: the operation from the registry, run on a new context
  List<RowStore.Row> run(String operation, String... settings) throws Exception {
    ConnectionInfo connection = new ConnectionInfo();
    Parameters parameters = new Parameters();
    // Set before the settings, so a Directory setting would replace it; downloads are kept there.
    connection.setProperty("Directory", copies.toString());
    for (String setting : settings) {
      // Splits at the first '=' only, so a value such as a URI may itself contain '='.
      String[] pair = setting.split("=", 2);
      connection.setProperty(pair[0], pair[1]);
      // Each setting goes to both the connection and the parameters, so an operation sees it
      // whichever of the two it reads.
      parameters.put(pair[0], pair[1]);
    }
    StateStore store = new StateStore();
    store.put("utils", utils);
    ExecutionContext context = new ExecutionContext(parameters, new RowStore());
    context.setObject("connection", connection);
    context.setObject("statestore", store);
    FileBasedOperationCaller.run(operation, context);
    return context.getRowStore().rows;
  }

  @Test
  public void listTables() throws Exception {
    assertEquals("demog | vitals", DbfReaderTest.text(run("RSSBUS.SASXPTADOOPS.LISTTABLES", "URI=" + folder), "TableName"));
    // A URI naming one file lists that table alone.
    assertEquals("vitals", DbfReaderTest.text(run("RSSBUS.SASXPTADOOPS.LISTTABLES", "URI=" + folder.resolve("vitals.xpt")), "TableName"));
  }

  @Test
  public void listColumns() throws Exception {
    List<RowStore.Row> rows = run("RSSBUS.SASXPTADOOPS.LISTCOLUMNS", "URI=" + folder, "TableName=demog");
    assertEquals("SUBJID, STRING | AGE, DOUBLE | SEX, STRING | WEIGHT, DOUBLE", DbfReaderTest.text(rows, "ColumnName", "DataType"));
  }

  @Test
  public void listData() throws Exception {
    List<RowStore.Row> rows = run("RSSBUS.SASXPTADOOPS.LISTDATA", "URI=" + folder, "TableName=demog");
    // S003 has no AGE or SEX, so those cells are empty.
    assertEquals("S001, 34, F, 61.25 | S002, 51.5, M, 80 | S003, , , -3.5", DbfReaderTest.text(rows, "SUBJID", "AGE", "SEX", "WEIGHT"));
    // The table may also be named by a lowercase table parameter.
    assertEquals(5, run("RSSBUS.SASXPTADOOPS.LISTDATA", "URI=" + folder, "table=vitals").size());
  }

  @Test
  public void testConnection() throws Exception {
    assertEquals(1, run("RSSBUS.SASXPTADOOPS.TESTCONNECTION", "URI=" + folder).size());
    try {
      run("RSSBUS.SASXPTADOOPS.TESTCONNECTION", "URI=" + folder.resolve("missing"));
      fail();
    } catch (OperationException ex) {
      assertTrue(ex.getMessage().contains("does not exist"));
    }
  }

  @Test(expected = OperationException.class)
  public void missingTableFails() throws Exception {
    run("RSSBUS.SASXPTADOOPS.LISTDATA", "URI=" + folder, "TableName=nothing");
  }

  @Test
  public void matchesFilter() {
    assertTrue(XptFileProcessor.matchesFilter("README", "NOEXT"));
    assertFalse(XptFileProcessor.matchesFilter("a.xpt", "NOEXT"));
    assertTrue(XptFileProcessor.matchesFilter("a.xpt", "NOEXT, xpt"));
    assertTrue(XptFileProcessor.matchesFilter("A.XPT", ".xpt"));
    assertTrue(XptFileProcessor.matchesFilter("demog.xpt", "*og.xpt"));
    assertTrue(XptFileProcessor.matchesFilter("a.sas7bdat", "xpt, sas7bdat"));
    assertFalse(XptFileProcessor.matchesFilter("a.txt", "xpt, sas7bdat"));
  }

  @Test
  public void readsOverHttpAndKeepsTheCopy() throws Exception {
    // Port 0 lets the system pick a free loopback port.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/data/", exchange -> {
      // Serves the file named by the last part of the request path, so /data/demog.xpt returns the
      // fixture demog.xpt.
      byte[] body = Files.readAllBytes(folder.resolve(new File(exchange.getRequestURI().getPath()).getName()));
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    try {
      String uri = "URI=http://127.0.0.1:" + server.getAddress().getPort() + "/data/";
      List<RowStore.Row> rows = run("RSSBUS.SASXPTADOOPS.LISTDATA", uri, "TableName=demog");
      assertEquals("S001, 61.25 | S002, 80 | S003, -3.5", DbfReaderTest.text(rows, "SUBJID", "WEIGHT"));
      String copy = copies + "/demog.xpt";
      // The download lands in the Directory folder under its own name, is listed once in the
      // shared XptUtils and keeps the size of the source.
      assertEquals(List.of(copy), utils.outputFiles);
      assertEquals(Files.size(folder.resolve("demog.xpt")), new File(copy).length());
    } finally {
      server.stop(0);
    }
  }
}
