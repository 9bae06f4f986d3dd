/*
 * Splits a request at its first '=' into a name and a value; a request with no '=' has a null
 * value and is a get. A trailing bracketed index is then stripped from the name, and index stays
 * -1 when there is none.
 */
package BelroRel;

// "Name" or "Name[index]" gets an attribute; "Name=value" sets it
public class AttributeRequest {

  private String name;
  private int index = -1;
  private final String value;

  public AttributeRequest(String text) {
    int eq = text.indexOf('=');
    name = eq < 0 ? text : text.substring(0, eq);
    value = eq < 0 ? null : text.substring(eq + 1);
    int open = name.indexOf('[');
    if (open >= 0 && name.endsWith("]")) {
      // For "Col[ 2 ]=x" the name part is "Col[ 2 ]", so index becomes 2 and name becomes "Col"; a
      // non-number between the brackets makes parseInt throw.
      index = Integer.parseInt(name.substring(open + 1, name.length() - 1).trim());
      name = name.substring(0, open);
    }
  }

  public boolean is(String attribute) {
    return name.equalsIgnoreCase(attribute);
  }

  public boolean isGet() {
    return value == null;
  }

  public String getName() {
    return name;
  }

  public int getIndex() {
    return index;
  }

  public String getValue() {
    return value;
  }
}
