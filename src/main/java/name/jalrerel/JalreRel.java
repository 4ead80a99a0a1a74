/*
 * Common entry point whose only startup work is logging one greeting through the logger named by
 * MOD_ID.
 */
package name.jalrerel;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JalreRel implements ModInitializer {
  public static final String MOD_ID = "chest-auto-close";
  public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

  @Override
  public void onInitialize() {
    LOGGER.info("Hello Fabric world!");
  }
}
