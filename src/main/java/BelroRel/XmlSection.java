/*
 * A base for a section whose XML is parsed into a DOM and then walked by a cursor that copies
 * element text into Accumulator fields. parse builds the document, puts the cursor at it and calls
 * the subclass's bindHeaderFields. The cursor is shared by every move and bind, so each relative
 * path starts wherever the previous call left it.
 */
package BelroRel;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

// A section of a message whose XML is bound into fields
public abstract class XmlSection {

  protected final Object parent;
  protected final String name;
  private Document document;
  private Node current;

  public XmlSection(Object parent, String name) {
    this.parent = parent;
    this.name = name;
  }

  public void parse(String xml) throws ComponentException {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // External DTDs and external entities are not loaded, so a DOCTYPE that names a DTD file
      // still parses.
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      document = factory.newDocumentBuilder()
          .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception ex) {
      throw new ComponentException(0, ex.getMessage());
    }
    // The cursor starts at the document node, so the first relative path begins with the root
    // element's name.
    current = document;
    bindHeaderFields();
  }

  protected abstract void bindHeaderFields() throws ComponentException;

  // Absolute, relative or "..": false for a missing optional path, which does not move
  protected boolean moveTo(String path, boolean required) throws ComponentException {
    Node node = path.startsWith("/") ? document : current;
    for (String part : path.split("/")) {
      // Empty parts, from a leading slash or doubled slashes, are skipped; once a step finds
      // nothing, the rest are skipped and the node stays null.
      if (part.isEmpty() || node == null)
        continue;
      node = part.equals("..") ? node.getParentNode() : child(node, part);
    }
    if (node == null) {
      if (required)
        throw new ComponentException(0, "Required element not found: " + path);
      return false;
    }
    current = node;
    return true;
  }

  private static Node child(Node node, String name) {
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
      if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name))
        return child;
    return null;
  }

  protected String getCurrentText() {
    return current.getTextContent().trim();
  }

  protected void bindField(Accumulator field, String path, boolean required) throws ComponentException {
    if (moveTo(path, required))
      field.set(getCurrentText());
  }

  protected void bindFieldAndReturn(Accumulator field, String path, String returnPath, boolean required) throws ComponentException {
    if (moveTo(path, required)) {
      field.set(getCurrentText());
      // The return path is required, so failing to get back throws even when the field itself was
      // optional.
      moveTo(returnPath, true);
    }
  }

  protected void setField(Accumulator field, String value) {
    field.set(value);
  }

  protected void setFlag(Accumulator field, boolean value) throws ComponentException {
    field.set(value ? "Yes" : "No");
  }

  protected void endInit() {
  }
}
