/*
 * Declares only getters, so code holding this type can read configuration values but cannot change
 * them through it.
 */
package unnamed;

import java.util.List;

public interface AppConfig4 {
    String getName();
    String getVersion();
    boolean isDebug();
    List<Integer> getIds();
    Environment getEnvironment();
    TaskEventListener getSettings();
    Channel2 getLogLevel();
}
