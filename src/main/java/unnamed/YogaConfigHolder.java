package unnamed;

import com.facebook.yoga.a;

public class YogaConfigHolder {
   private static a config;

   public static a getConfig() {
      // Created and configured on the first call; later calls return that same instance.
      if (config == null) {
         config = new a();
         config.a(0.0F);
         config.b(true);
      }

      return config;
   }
}
