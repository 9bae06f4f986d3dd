package BelroRel;

/** Stand-in for the RSSBus engine's operation contract: the engine creates the class it registered and runs it. */
public interface FileOperation {

  void execute(ExecutionContext context) throws OperationException;

  String getDescription();
}
