/*
 * Gives app identity and environment settings to a consumer through AppInfoProvider4. Most values
 * are read from the RuntimeEnv singleton on each call rather than cached. The release flag picks
 * between the release and debug app name and key. The nested UserInfoProvider serves as the config
 * source; it reads the login token and current merchant at call time, so it follows later logins
 * and merchant switches.
 */
package unnamed;

import android.content.Context;

import com.sankuai.ng.common.env.AppEnv;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RuntimeAppConfig implements AppInfoProvider4 {
   @NotNull
   private final Context context;

   @Override
   @NotNull
   public String getAppName() {
      // Picked on each call from the runtime release flag.
      return RuntimeEnv.Companion.getInstance().isRelease() ? "YOUR_RELEASE_APP_ID" : "YOUR_DEBUG_APP_ID";
   }

   @Override
   @NotNull
   public Environment3 getEnvironment() {
      // An env code that maps to no AppEnv gives null, which falls back to PROD.
      AppEnv appEnv = AppEnv.getByCode(RuntimeEnv.Companion.getInstance().getEnvCode());
      if (appEnv == null) {
         return Environment3.PROD;
      }
      // STAGE maps to STAGE; TEST, BETA and DEV all map to TEST; every other environment maps to
      // PROD.
      switch (appEnv) {
         case STAGE:
            return Environment3.STAGE;
         case TEST:
         case BETA:
         case DEV:
            return Environment3.TEST;
         default:
            return Environment3.PROD;
      }
   }

   @Override
   @NotNull
   public String getAppKey() {
      return RuntimeEnv.Companion.getInstance().isRelease() ? "ngBossApp" : "ngBossApp_debug";
   }

   @Override
   @NotNull
   public String getAppVersion() {
      return "6.31.1000";
   }

   @Override
   @NotNull
   public String getChannel() {
      return "APP_MOBILE";
   }

   @Override
   @NotNull
   public Context getApplicationContext() {
      return this.context;
   }

   @Override
   public boolean isDebug() {
      return true;
   }

   @Override
   @NotNull
   public String getBusinessId() {
      return "PHONE_MTMGR_ASSIST";
   }

   @Override
   @NotNull
   public ConfigSource getConfigSource() {
      // Returns a new provider on each call; it holds no fields, so every instance reads the same
      // live values.
      return new RuntimeAppConfig.UserInfoProvider();
   }

   @Override
   @NotNull
   public String getUserId() {
      // The device UUID serves as the user id.
      return RuntimeEnv.Companion.getInstance().getDeviceUuid();
   }

   public RuntimeAppConfig(@NotNull Context context) {
      super();
      this.context = context;
   }

   public static final class UserInfoProvider extends MtmgrTokenAuth {
      @Override
      @NotNull
      protected String getToken() {
         return RuntimeEnv.Companion.getInstance().getLoginToken();
      }

      @Override
      @Nullable
      protected String getMerchantNo() {
         MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
         // Null when no merchant is selected.
         return currentMerchant != null ? currentMerchant.getMerchantNo() : null;
      }

      @Override
      @Nullable
      protected String getPoiId() {
         MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
         // Converts the poi id to its string form; the result is null when there is no merchant or
         // the merchant has no poi id.
         return currentMerchant != null && currentMerchant.getPoiId() != null ? String.valueOf(currentMerchant.getPoiId()) : null;
      }
   }
}
