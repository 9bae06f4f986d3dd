/*
 * An unchecked exception that carries a numeric code beside its message.
 */
package BelroRel;

public class ComponentException extends RuntimeException {

  private final int code;

  public ComponentException(int code, String message) {
    super(message);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
