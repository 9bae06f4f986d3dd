package BelroRel;

/** Stand-in for the RSSBus engine's error helper: any failure as an OperationException. */
public class ErrorUtils {

  public static OperationException wrap(Throwable error) {
    if (error instanceof OperationException)
      return (OperationException)error;
    return new OperationException(error.getMessage(), error);
  }
}
