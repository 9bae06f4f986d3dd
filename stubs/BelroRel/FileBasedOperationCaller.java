package BelroRel;

/** Stand-in for the RSSBus engine's operation caller: it runs the registered operation that its Operation parameter names. */
public class FileBasedOperationCaller implements FileOperation {

  @Override
  public void execute(ExecutionContext context) throws OperationException {
    run(context.getParameters().get("Operation"), context);
  }

  // As the engine does: the class from the registry by name, a new instance, execute
  public static void run(String operation, ExecutionContext context) throws OperationException {
    Class type = SasXptRegistry.registry.get(operation);
    if (type == null)
      throw new OperationException("Unknown operation: " + operation);
    try {
      ((FileOperation)type.getDeclaredConstructor().newInstance()).execute(context);
    } catch (ReflectiveOperationException ex) {
      throw ErrorUtils.wrap(ex);
    }
  }

  @Override
  public String getDescription() {
    return null;
  }
}
