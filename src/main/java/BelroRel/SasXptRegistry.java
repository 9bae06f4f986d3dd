/*
 * Central lookup for this provider. It maps uppercase operation names to the classes that
 * implement them, holds a shared JSON option set, and builds the stage chain a connection uses.
 * Each pipeline stage is constructed around the next one, so the first stage built is the
 * innermost.
 */
package BelroRel;

import java.util.Hashtable;

public class SasXptRegistry {

	//--------------------------------------------------------------------------------------------------
	// Members
	//--------------------------------------------------------------------------------------------------

	public static final Hashtable<String, Class> registry = new Hashtable<>();
	public static final Hashtable<String, Class> commandRegistry = null;

  public static final OptionSet jsonOptions = new OptionSet();

  static {
	  // These options are set once when the class loads and are shared by every user of
	  // jsonOptions.
	  jsonOptions.set(OptionKey.UseInternalName, Boolean.valueOf(true));
	  jsonOptions.set(OptionKey.PreferredDateFormats, new String[] { "yyyy-MM-dd'T'HH:mm:ss.fffzzz" });
	  jsonOptions.set(OptionKey.NormalizationOptions, Normalization.DEFAULT);
	  jsonOptions.set(OptionKey.UseOAuth, "*");
	  jsonOptions.set(OptionKey.HasEmbeddedOAuthToken, Boolean.valueOf(true));
	  jsonOptions.set(OptionKey.QueryFullMetadata, new String[] { "Procedures", "SPParameters" });
  }

  static {
      // Table
      registry.put("RSSBUS.SASXPTADOOPS.LISTDATA", XptFileProcessor.class);
      registry.put("RSSBUS.SASXPTADOOPS.LISTTABLES", ListTablesOperation.class);
      registry.put("RSSBUS.SASXPTADOOPS.LISTCOLUMNS", ListColumnsOperation.class);
      registry.put("RSSBUS.SASXPTADOOPS.TESTCONNECTION", TestConnectionOperation.class);


      registry.put("RSSBUS.UTILADOOPS.CLOUDOAUTH", CloudOAuthOperation.class);
      registry.put("RSSBUS.UTILADOOPS.FILEBASEDOPERATIONCALLER", FileBasedOperationCaller.class);
    }

  public static PipelineStage createPipeline(ConnectionContext context, PipelineMode mode) {
    PipelineStage pipeline;

    // EXTENDED puts an ActionStage in front of SyncActionProcessor; otherwise SyncActionProcessor
    // is the outermost stage. Both chains end at a FileExpander with no inner stage.
    if (mode == PipelineMode.EXTENDED) {
      // Construct pipeline
      FileExpander fileExpander = new FileExpander(context, null);
      DataRequestStage dataRequest = new DataRequestStage(context, fileExpander);
      SyncActionProcessor syncActionProcessor = new SyncActionProcessor(context, dataRequest);
      pipeline = new ActionStage(context, syncActionProcessor);
    } else {
      FileExpander fileExpander = new FileExpander(context, null);
      DataRequestStage dataRequest = new DataRequestStage(context, fileExpander);
      pipeline = new SyncActionProcessor(context, dataRequest);
    }


    // In every mode, the chain is wrapped in a CacheStage as the outermost stage.
    return new CacheStage(context, pipeline, new CacheHandler());
  }

}
