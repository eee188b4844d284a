/*
 * Lets callers load ads and record ad impressions using plain AdBridgeBean values and a Kotlin
 * callback. Each public call builds a fresh AdDisplayManager with frequency control on and an
 * image cache rooted at the runtime cache directory. setAppContext must therefore run first, or
 * createLoader throws and the call fails. Loader outcomes reach the callback through
 * AdDownloadCallback, which turns each AdBean back into an AdBridgeBean via convert.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;

import com.sankuai.ng.rms.boss.home.kmp.advertisment.model.AdBean;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdBridge {
   @NotNull
   public static final AdBridge INSTANCE = new AdBridge();
   @Nullable
   private static Context appContext;

   @NotNull
   private final AdDisplayManager<File> createLoader() {
      AdDisplayManager<File> loader = new AdDisplayManager<>();
      loader.setFrequencyControl(true);
      Context context = appContext;
      if (context != null) {
         loader.setCacheManager(new ImageCacheManager(context, RuntimeEnv.Companion.getInstance().getNgBossCache()));
         return loader;
      } else {
         throw new IllegalStateException("AdBridgeImpl.appContext 未初始化，请在 MSI 注册层注入");
      }
   }

   @NotNull
   private final AdBridgeBean toAdInfo(@NotNull AdBean bean) {
      return new AdBridgeBean(bean.getImgUrl(), bean.getRedirectUrl(), bean.getId(), bean.getSort(), bean.getShowing(), bean.getDuration(), bean.getFrequency());
   }

   @NotNull
   private final AdBean toAdBean(@NotNull AdBridgeBean adInfo) {
      // Converts by serializing to JSON and parsing that JSON as AdBean, so fields match by their
      // JSON names.
      Object converted = JsonUtils3.fromJson(JsonUtils3.toJson(adInfo), AdBean.class);
      return (AdBean)converted;
   }

   public void fetchAdImage(int width, @NotNull kotlin.jvm.functions.Function1<? super AdImageResult, Unit> callback) {
      try {
         AdDisplayManager<File> loader = this.createLoader();
         AdListener<File> listener = new AdDownloadCallback(callback);
         loader.loadAd(width, listener);
      } catch (Exception e) {
         // Any failure, including a missing context, reaches the callback as ON_FAIL with status
         // -1 and no ad.
         ELog.error("AdBridgeImpl", "getAdImg failed: " + e.getMessage(), e);
         AdImageResult result = new AdImageResult(DownloadEvent2.ON_FAIL, -1, null);
         callback.invoke(result);
      }

   }

   public void markFrequency(@NotNull AdBridgeBean adBean) {
      try {
         AdBean bean = toAdBean(adBean);
         AdDisplayManager<File> loader = this.createLoader();
         loader.recordShown(bean);
      } catch (Exception e) {
         // Failures are only logged; the caller gets no signal that the impression was not
         // recorded.
         ELog.error("AdBridgeImpl", "markFrequency failed: " + e.getMessage(), e);
      }

   }

   private AdBridge() {
   }

   // Gives AdDownloadCallback access to the private converter.
   public static final AdBridgeBean convert(AdBridge bridge, AdBean bean) {
      return bridge.toAdInfo(bean);
   }

   public final void setAppContext(@Nullable Context context) {
      appContext = context;
   }

}
