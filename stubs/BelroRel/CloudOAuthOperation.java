package BelroRel;

/** Stand-in for the RSSBus engine's cloud OAuth sign-in, which is not rebuilt: it always refuses. */
public class CloudOAuthOperation implements FileOperation {

  @Override
  public void execute(ExecutionContext context) throws OperationException {
    throw new OperationException("No OAuth provider is available.");
  }

  @Override
  public String getDescription() {
    return null;
  }
}
