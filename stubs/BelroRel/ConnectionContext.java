package BelroRel;

/** Stand-in for the RSSBus engine's connection as a query sees it: its settings by name. */
public interface ConnectionContext {

  String getProperty(String name);
}
