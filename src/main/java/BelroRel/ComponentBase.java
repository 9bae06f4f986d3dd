/*
 * Base for components that take a JSON document as text and answer attribute requests. setDocument
 * wraps the text in an Accumulator and passes it to the subclass's applyJson. config parses the
 * request into an AttributeRequest for getAttribute, which throws for every name unless a subclass
 * overrides it.
 */
package BelroRel;

import java.util.Comparator;
import java.util.Objects;

public abstract class ComponentBase {

  protected final Object owner;
  protected final Object resource;

  public ComponentBase(Object owner, Object resource) {
    this.owner = owner;
    this.resource = resource;
  }

  public void reset() {
  }

  // Hands in the document's text
  public void setDocument(String text) {
    Accumulator document = new Accumulator();
    document.set(text);
    applyJson(document);
  }

  // "XText" gets an attribute, "XPath=/json/a" sets it
  public String config(String request) throws ComponentException {
    return getAttribute(new AttributeRequest(request));
  }

  protected String getAttribute(AttributeRequest name) throws ComponentException {
    throw new ComponentException(0, "Unknown attribute: " + name.getName());
  }

  protected abstract void applyJson(Accumulator jsonText);

  protected int compareText(String a, String b) {
    return Objects.compare(a, b, Comparator.nullsFirst(Comparator.<String>naturalOrder()));
  }
}
