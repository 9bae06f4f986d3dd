package BelroRel;

import java.util.Properties;

/** Stand-in for the RSSBus engine's connection: its settings by name. */
public class ConnectionInfo extends Properties implements ConnectionContext {

  public String getCatalog() {
    return getProperty("Catalog");
  }

  public String getSchema() {
    return getProperty("Schema");
  }
}
