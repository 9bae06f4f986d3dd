/*
 * Keeps a JSON text, its parsed Jackson tree and a current position held as a path. load only
 * stores the text, and parse must follow it to build the tree; until then every path lookup fails.
 * hasPath and setPath resolve a path against the tree. On success they move both the stored path
 * and the current node, which the getters then read.
 */
package BelroRel;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

// Moves through a JSON document by paths: /json, /json/name, /json/name/[i] (1-based), or relative to the current one
public class PathNavigator {

  private final Object owner;
  private final Object resource;
  private String text;
  private JsonNode root;
  private String path = "";
  private PathNode current;
  private boolean flag;
  private int mode;

  public PathNavigator(Object owner, Object resource) {
    this.owner = owner;
    this.resource = resource;
  }

  public void clear() {
    text = null;
    root = null;
    path = "";
    current = null;
  }

  public void setFlag(boolean flag) {
    this.flag = flag;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public void load(String text) {
    this.text = text;
  }

  public void parse() {
    try {
      root = new ObjectMapper().readTree(text);
    } catch (Exception ex) {
      // Any Jackson failure is rethrown as a ComponentException carrying the original message;
      // parse declares no checked exception for it.
      throw new ComponentException(0, ex.getMessage());
    }
  }

  private String fullPath(String to) {
    // A relative path is joined to the current one and a trailing slash is dropped: at /json/a,
    // "b/" becomes /json/a/b.
    String full = to.startsWith("/") ? to : path + "/" + to;
    return full.endsWith("/") ? full.substring(0, full.length() - 1) : full;
  }

  private PathNode find(String full) {
    String[] parts = full.split("/");
    // split yields "" first for a leading slash, so a valid path begins "", "json"; "/json" alone
    // names the root.
    if (root == null || parts.length < 2 || !parts[0].isEmpty() || !parts[1].equals("json"))
      return null;
    PathNode found = new PathNode("json", root);
    for (int i = 2; i < parts.length && found != null; i++) {
      String part = parts[i];
      JsonNode node = found.node;
      if (part.startsWith("[") && part.endsWith("]")) {
        // Brackets count from 1, so "[1]" selects index 0.
        int index = ByteUtils.parseInt(part.substring(1, part.length() - 1), 0) - 1;
        // On an object, [i] selects its i-th field in document order and takes that field's name;
        // the iterator is advanced past the fields before it.
        if (node.isObject() && index >= 0 && index < node.size()) {
          Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
          for (int n = 0; n < index; n++)
            fields.next();
          Map.Entry<String, JsonNode> field = fields.next();
          found = new PathNode(field.getKey(), field.getValue());
        } else {
          // On an array, [i] selects the i-th item, which keeps the array's own name; on a scalar
          // or an index out of range the search fails with null.
          found = node.isArray() && node.has(index) ? new PathNode(found.name, node.get(index)) : null;
        }
      } else {
        // A plain step names an object field; a missing field, or a step on an array, ends the
        // search with null.
        found = node.has(part) ? new PathNode(part, node.get(part)) : null;
      }
    }
    return found;
  }

  // Moves to the path when it is there
  public boolean hasPath(String to) {
    PathNode found = find(fullPath(to));
    if (found == null)
      return false;
    // The path is stored in full form, so later relative paths and getParent build on it.
    path = fullPath(to);
    current = found;
    return true;
  }

  public void setPath(String to) {
    if (!hasPath(to))
      throw new ComponentException(0, "Path not found: " + to);
  }

  public String getPath() {
    return path;
  }

  public String getParent() {
    // Cuts at the last slash: /json/a/[2] gives /json/a, while /json and an empty path give an
    // empty string.
    return path.substring(0, Math.max(path.lastIndexOf('/'), 0));
  }

  public String getElement() {
    return current == null ? "" : current.getName();
  }

  public String getText() {
    // A scalar gives its text, while an object or array gives an empty string.
    return current == null ? "" : current.getXText();
  }

  public String getSubtree() {
    return current == null ? "" : current.node.toString();
  }

  // The children of the current element, in document order
  public Vector getChildren() {
    Vector<PathNode> children = new Vector<>();
    if (current == null)
      return children;
    // Each array item is named after the array; an array has no fields, so only one of the two
    // loops adds children.
    if (current.node.isArray())
      for (JsonNode item : current.node)
        children.add(new PathNode(current.getName(), item));
    Iterator<Map.Entry<String, JsonNode>> fields = current.node.fields();
    while (fields.hasNext()) {
      Map.Entry<String, JsonNode> field = fields.next();
      children.add(new PathNode(field.getKey(), field.getValue()));
    }
    return children;
  }

  public int getChildCount() {
    return getChildren().size();
  }
}
