/*
 * Handles the page call named "paas.openDownloadCenter" by starting DownloadCenterActivity from
 * the host's context. It then replies to the page with a JSON success payload. Any exception
 * thrown while launching or encoding is reported through the error callback with code -1 and the
 * exception message.
 */
package com.sankuai.ngboss.mainfeature.downloadcenter.JSHandler;

import android.content.Intent;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.ngboss.mainfeature.downloadcenter.view.DownloadCenterActivity;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

import unnamed.GsonHolder;

public final class OpenDownloadCenterJsHandler extends BaseJsHandler {

   @NotNull
   public static final String NAME = "paas.openDownloadCenter";
   @NotNull
   public static final OpenDownloadCenterJsHandler.Companion Companion = new OpenDownloadCenterJsHandler.Companion();

   @Override
   public void exec() {
      try {
         Intent intent = new Intent(jsHost().getContext(), DownloadCenterActivity.class);
         jsHost().getContext().startActivity(intent);
         // Gson serialises the one-element array to ["success"], so the reply string is
         // {"data":["success"]}. The copyOf call only builds the one-argument varargs array for
         // format.
         String result = String.format("{\"data\":%s}", Arrays.copyOf(new Object[]{GsonHolder.INSTANCE.getGson().toJson(new String[]{"success"})}, 1));
         this.jsCallback(result);
      } catch (Exception e) {
         // The success callback is never sent when this path runs, so the page receives exactly
         // one of the two callbacks.
         this.jsCallbackError(-1, e.getMessage());
      }

   }

   @Override
   @NotNull
   public String getSignature() {
      // Returns the same text as NAME; change both together if the call name changes.
      return "paas.openDownloadCenter";
   }


   public static final class Companion {
      private Companion() {
      }
   }
}
