/*
 * Holds one string that is never null: set stores an empty string in place of null, and clear
 * resets it to empty.
 */
package BelroRel;

// A text value
public class Accumulator {

  private String value = "";

  public void set(String value) {
    this.value = value == null ? "" : value;
  }

  public void clear() {
    value = "";
  }

  public String getValue() {
    return value;
  }

  public int length() {
    return value.length();
  }

  public boolean isValue(String text) {
    return value.equals(text);
  }
}
