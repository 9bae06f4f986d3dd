package BelroRel;

/** Stand-in for the RSSBus engine's owner of a query request. */
public interface RequestOwner {
}
