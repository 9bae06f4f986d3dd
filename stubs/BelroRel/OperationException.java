package BelroRel;

/** Stand-in for the RSSBus engine's failure of an operation. */
public class OperationException extends Exception {

  public OperationException(String message) {
    super(message);
  }

  public OperationException(String message, Throwable cause) {
    super(message, cause);
  }
}
