/*
 * Process-wide registry of reporter clients keyed by category. Clients are built on first request
 * through the configured provider and cached after that. setConfig must be called before getClient
 * or getConfig, since both throw while no provider is set.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientManager {
   private AppConfigProvider config;
   private Map<String, AnalyticsReporter2> cache = new ConcurrentHashMap<>();

   private ClientManager() {
   }

   public AnalyticsReporter2 getClient(String category) {
      if (this.config == null) {
         throw new IllegalArgumentException("config is null");
      }
      String actual = category;
      if (StringHelper.isEmpty(category)) {
         // An empty category picks a default name from the debug flag, so "" and that default name
         // share one cached client.
         actual = this.config.isDebug() ? "techportal" : "eco";
      }

      AnalyticsReporter2 client = this.cache.get(actual);
      if (client == null) {
         // computeIfAbsent builds only one client per key even when several threads ask at once;
         // the plain get before it skips that call when the client is already cached.
         client = this.cache.computeIfAbsent(actual, k -> this.config.getConfig().createClient(k));
      }
      return client;
   }

   public AppConfigProvider getConfig() {
      AppConfigProvider config = this.config;
      if (config == null) {
         throw new IllegalArgumentException("config is null");
      }
      return config;
   }

   public void setConfig(AppConfigProvider config) {
      if (config == null) {
         throw new IllegalArgumentException("config is null");
      }
      this.config = config;
   }

   public AnalyticsReporter2 getDefaultClient() {
      return this.getClient("");
   }

   /**
    * The holder class is initialised on the first call, which is when the single instance is
    * created.
    */
   public static ClientManager getInstance() {
      return ClientManager.InstanceHolder.INSTANCE;
   }

   private static final class InstanceHolder {
      private static final ClientManager INSTANCE = new ClientManager();
   }
}
