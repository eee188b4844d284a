/*
 * Lazily creates one shared Yoga config on first access, with legacy stretch behaviour and point
 * scale factor 0.
 */
package unnamed;

import com.facebook.yoga.YogaConfig;

public class YogaConfigHolder {
   private static YogaConfig config;

   public static YogaConfig getConfig() {
      if (config == null) {
         config = new YogaConfig();
         config.setPointScaleFactor(0.0F);
         config.setUseLegacyStretchBehaviour(true);
      }

      return config;
   }
}
