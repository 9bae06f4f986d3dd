package BelroRel;

/**
 * Stand-in for the RSSBus engine's provider pipeline: each stage holds its context and the next
 * stage, and nothing more. The stages SasXptRegistry.createPipeline builds are declared here too.
 */
public abstract class PipelineStage {

  protected final ConnectionContext context;
  protected final PipelineStage next;

  protected PipelineStage(ConnectionContext context, PipelineStage next) {
    this.context = context;
    this.next = next;
  }

  public PipelineStage getNext() {
    return next;
  }
}

class FileExpander extends PipelineStage {
  FileExpander(ConnectionContext context, PipelineStage next) {
    super(context, next);
  }
}

class DataRequestStage extends PipelineStage {
  DataRequestStage(ConnectionContext context, PipelineStage next) {
    super(context, next);
  }
}

class SyncActionProcessor extends PipelineStage {
  SyncActionProcessor(ConnectionContext context, PipelineStage next) {
    super(context, next);
  }
}

class ActionStage extends PipelineStage {
  ActionStage(ConnectionContext context, PipelineStage next) {
    super(context, next);
  }
}

class CacheHandler {
}

class CacheStage extends PipelineStage {
  private final CacheHandler handler;

  CacheStage(ConnectionContext context, PipelineStage next, CacheHandler handler) {
    super(context, next);
    this.handler = handler;
  }
}
