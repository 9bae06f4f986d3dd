/*
 * Checks that SasXptQueryContext takes passthrough from the connection's QueryPassthrough setting,
 * gives each context its own uid and looks up options regardless of case. Also checks how
 * QueryInfo names a query and the order of the stages that SasXptRegistry.createPipeline chains.
 */
package BelroRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QueryContextTest {

  /**
   * A null passthrough leaves the setting unset, for the absent case.
   */
  static ConnectionInfo connection(String passthrough) {
    ConnectionInfo connection = new ConnectionInfo();
    if (passthrough != null)
      connection.setProperty("QueryPassthrough", passthrough);
    return connection;
  }

  @Test
  public void contextAndQueryInfo() {
    SasXptQueryContext context = new SasXptQueryContext(connection("true"), new QueryInfo(null, 1));
    assertTrue(context.isPassthrough());
    assertFalse(new SasXptQueryContext(connection("false"), null).isPassthrough());
    assertFalse(new SasXptQueryContext(connection(null), null).isPassthrough());
    assertNotEquals(context.getUid(), new SasXptQueryContext(connection(null), null).getUid());
    context.setOption("MaxRows", "10");
    // Set as MaxRows and read as maxrows, so the lookup ignores case.
    assertEquals("10", context.getOption("maxrows"));
    assertNull(context.getOption("Other"));

    assertNotEquals(new QueryInfo(null, 1).getName(), new QueryInfo(null, 1, "").getName());
    assertEquals("q", new QueryInfo(null, 1, "q", "a").getName());
  }

  @Test
  public void pipelineStages() {
    // Expected stage classes from head to tail; after the fifth, getNext must give null.
    Class[] extended = { CacheStage.class, ActionStage.class, SyncActionProcessor.class, DataRequestStage.class, FileExpander.class };
    PipelineStage stage = SasXptRegistry.createPipeline(connection(null), PipelineMode.EXTENDED);
    for (Class type : extended) {
      assertEquals(type, stage.getClass());
      stage = stage.getNext();
    }
    assertNull(stage);
    // Only the second STANDARD stage is checked.
    stage = SasXptRegistry.createPipeline(connection(null), PipelineMode.STANDARD).getNext();
    assertEquals(SyncActionProcessor.class, stage.getClass());
  }
}
