/*
 * Adapts AdListener events into AdImageResult values for a Kotlin callback, mapping each event to
 * a DownloadEvent2 code.
 */
package unnamed;

import kotlin.Unit;
import com.sankuai.ng.rms.boss.home.kmp.advertisment.model.AdBean;

import java.io.File;

public final class AdDownloadCallback implements AdListener<File> {
   final kotlin.jvm.functions.Function1<AdImageResult, Unit> callback;

   @Override
   public void onStatusChanged(int status) {
      // Every status change is reported as a failure that carries the raw status and no ad.
      AdImageResult result = new AdImageResult(DownloadEvent2.ON_FAIL, status, null);
      this.callback.invoke(result);
   }

   @Override
   public void onAdClicked(AdBean adBean) {
      // A click is reported as ON_START_DOWNLOAD, a shown ad as ON_DOWNLOAD and a loaded ad as
      // ON_HIT_CACHE.
      AdImageResult result = new AdImageResult(DownloadEvent2.ON_START_DOWNLOAD, 0, AdBridge.convert(AdBridge.INSTANCE, adBean));
      this.callback.invoke(result);
   }

   @Override
   public void onAdShown(File file, String path, AdBean adBean) {
      AdImageResult result = new AdImageResult(DownloadEvent2.ON_DOWNLOAD, 0, AdBridge.convert(AdBridge.INSTANCE, adBean));
      this.callback.invoke(result);
   }

   @Override
   public void onAdLoaded(File file, String path, AdBean adBean) {
      AdImageResult result = new AdImageResult(DownloadEvent2.ON_HIT_CACHE, 0, AdBridge.convert(AdBridge.INSTANCE, adBean));
      this.callback.invoke(result);
   }

   AdDownloadCallback(kotlin.jvm.functions.Function1<? super AdImageResult, Unit> callback) {
      // The cast only narrows the wildcard; the callback is only ever invoked with AdImageResult,
      // which the wildcard already accepts.
      this.callback = (kotlin.jvm.functions.Function1<AdImageResult, Unit>)callback;
   }
}
