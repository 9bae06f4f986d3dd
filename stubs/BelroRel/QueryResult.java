package BelroRel;

/** Stand-in for the RSSBus engine's result of a query. */
public interface QueryResult {
}
