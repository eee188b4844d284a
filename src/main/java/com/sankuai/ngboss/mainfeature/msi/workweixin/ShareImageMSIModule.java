/*
 * Validates the four request fields of shareImageToWorkWeixin and, when all are present, posts the
 * share to the main looper. There, shareImageInternal takes the last Activity from
 * ActivityTracker4 and calls WeWorkShareHelper.shareImage. Blank and null fields are treated alike
 * and reported with distinct codes from 1002 to 1005. The outcome reaches the caller through
 * ShareImageCallback, which either forwards the helper's error code and message unchanged or
 * replies ShareImageResponse(0). A missing Activity or an exception from the helper call becomes
 * code 1399.
 */
package com.sankuai.ngboss.mainfeature.msi.workweixin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityTracker4;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MsiApiContextWrapper;
import kotlin.text.StringsKt;
import unnamed.WeWorkShareHelper;

public final class ShareImageMSIModule implements IMsiCustomApi {
   @NotNull
   public static final Companion companion = new Companion(null);

   @MsiApiMethod(name = "shareImageToWorkWeixin", request = ShareImageRequest.class, response = ShareImageResponse.class, scope = "rms", env = "mrn")
   public final void shareImageToWorkWeixin(@NotNull ShareImageRequest shareImageRequest, @NotNull final MsiApiContextWrapper msiApiContextWrapper) {
      Intrinsics.checkNotNullParameter(shareImageRequest, "params");
      Intrinsics.checkNotNullParameter(msiApiContextWrapper, "msiContext");
      // Blank text counts as missing: each field is first normalised to null, so the checks below
      // handle null and whitespace-only values with a single test.
      String schema = shareImageRequest.getSchema();
      if (schema == null || StringsKt.isBlank(schema)) {
         schema = null;
      }
      String appId = shareImageRequest.getAppId();
      if (appId == null || StringsKt.isBlank(appId)) {
         appId = null;
      }
      String agentId = shareImageRequest.getAgentId();
      if (agentId == null || StringsKt.isBlank(agentId)) {
         agentId = null;
      }
      String image = shareImageRequest.getImage();
      if (image == null || StringsKt.isBlank(image)) {
         image = null;
      }
      // Checks run in a fixed order and stop at the first gap; for example, a blank schema
      // together with a null appId yields only 1002.
      if (schema == null) {
         msiApiContextWrapper.fail(1002, "schema 不能为空");
         return;
      }
      if (appId == null) {
         msiApiContextWrapper.fail(1003, "appId 不能为空");
         return;
      }
      if (agentId == null) {
         msiApiContextWrapper.fail(1004, "agentId 不能为空");
         return;
      }
      if (image == null) {
         msiApiContextWrapper.fail(1005, "image 不能为空");
         return;
      }
      // Copied into final locals so the anonymous Runnable can capture them.
      final String finalImage = image;
      final String finalAppId = appId;
      final String finalAgentId = agentId;
      final String finalSchema = schema;
      // Always posted, even when already on the main thread, so shareImageToWorkWeixin returns
      // before the share starts.
      new Handler(Looper.getMainLooper()).post(new Runnable() {
         @Override
         public final void run() {
            shareImageInternal(msiApiContextWrapper, finalImage, finalAppId, finalAgentId, finalSchema);
         }
      });
   }

   /**
    * Adapts the helper's listener to the MSI context and holds no state besides that context.
    */
   private static final class ShareImageCallback implements WeWorkShareHelper.ShareListener {
      final MsiApiContextWrapper msiContext;

      ShareImageCallback(MsiApiContextWrapper msiApiContextWrapper) {
         this.msiContext = msiApiContextWrapper;
      }

      @Override
      public void onError(int code, String msg) {
         Intrinsics.checkNotNullParameter(msg, "msg");
         this.msiContext.fail(code, msg);
      }

      @Override
      public void onSuccess() {
         this.msiContext.success(new ShareImageResponse(0));
      }
   }

   private static final void shareImageInternal(MsiApiContextWrapper msiApiContextWrapper, String image, String appId, String agentId, String schema) {
      // An empty list is handled like a null one, so both end in the 1399 failure below; otherwise
      // the last element is used as the Activity to share from.
      List<Activity> activities = ActivityTracker4.getActivities();
      Activity activity = null;
      if (activities != null) {
         if (!(!activities.isEmpty())) {
            activities = null;
         }
         if (activities != null) {
            activity = (Activity) CollectionsKt.last(activities);
         }
      }
      if (activity == null) {
         ELog.error("ShareImageMSIModule", "shareImageToWorkWeixin: 无法获取当前 Activity");
         msiApiContextWrapper.fail(1399, "无法获取当前 Activity，Context 为空");
         return;
      }
      try {
         WeWorkShareHelper weWorkShareHelper = WeWorkShareHelper.INSTANCE;
         // Any exception from these checks or from shareImage lands in the catch and becomes a
         // 1399 failure.
         Intrinsics.checkNotNull(image);
         Intrinsics.checkNotNull(appId);
         Intrinsics.checkNotNull(agentId);
         Intrinsics.checkNotNull(schema);
         weWorkShareHelper.shareImage(activity, image, appId, agentId, schema, new ShareImageCallback(msiApiContextWrapper));
      } catch (Exception e) {
         ELog.error("ShareImageMSIModule", "shareImageToWorkWeixin error: " + e.getMessage(), e);
         // String concatenation turns a missing exception message into the text "null" after the
         // fixed prefix.
         msiApiContextWrapper.fail(1399, "分享图片异常: " + e.getMessage());
      }
   }

   /**
    * Empty holder created once for the static companion field; it keeps no state.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker defaultConstructorMarker) {
         this();
      }
   }
}
