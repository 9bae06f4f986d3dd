package BelroRel;

import java.util.Hashtable;

/** Stand-in for the RSSBus engine's state shared by the operations of one connection. */
public class StateStore extends Hashtable<String, Object> {
}
