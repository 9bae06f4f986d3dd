package BelroRel;

import java.util.Hashtable;

/** Stand-in for the RSSBus engine's operation parameters: names and their values. */
public class Parameters extends Hashtable<String, String> {
}
