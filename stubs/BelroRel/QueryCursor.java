package BelroRel;

/** Stand-in for the RSSBus engine's cursor over a query's rows. */
public interface QueryCursor {
}
