/*
 * Debug screen that loads an inline HTML page into a WebView and exposes a JsBridge object to that
 * page as "RMSBridge". Each bridge method takes a JSON string from the page and hops to the UI
 * thread. From there it drives DownloadRepository or RmsDownloadCenter to add single, batch or
 * watermark downloads, report directory and task status, clear tasks, or move to
 * DownloadCenterActivity. The webView field is set in onCreate before the page loads and is
 * destroyed in onDestroy, so every other use depends on onCreate having run. The built-in page
 * itself only invokes goToDownloadCenter.
 */
package com.sankuai.ngboss.mainfeature.downloadcenter.view.debug;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sankuai.ng.rms.download.DownloadFileInfo;
import com.sankuai.ng.rms.download.DownloadTaskInfo;
import com.sankuai.ng.rms.download.RmsDownloadCenter;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.downloadcenter.view.DownloadCenterActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DownloadRepository;
import kotlin.TuplesKt;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class DownloadTestCasesActivity extends AppCompatActivity {
   @NotNull
   public static final Companion Companion = new Companion();
   // Sample files for the batch download test, as (url, file name)
   @NotNull
   private static final List<Pair<String, String>> sampleFiles;
   /**
    * Assigned only in onCreate; loadTestPage and onDestroy read it without a null check.
    */
   private WebView webView;

   /**
    * Static entry point that lets the static helpers in JsBridge reach the private
    * getFileCategory.
    */
   public static final String classifyFile(DownloadTestCasesActivity activity, String fileName) {
      return activity.getFileCategory(fileName);
   }

   // Category from the file extension: "image", "pdf", the extension itself, or "unknown" when there is none
   private final String getFileCategory(String fileName) {
      // substringAfterLast returns the "" default when there is no dot. So "report" and "file."
      // both end up as "unknown". "Scan.PDF" lowercases to "pdf", and "a.tar.gz" gives "gz".
      // Locale.ROOT keeps the lowercasing independent of the device language.
      String extension = StringsKt.substringAfterLast(fileName, ".", "").toLowerCase(Locale.ROOT);
      switch (extension) {
         case "bmp":
         case "gif":
         case "jpg":
         case "png":
         case "jpeg":
         case "webp":
            return "image";
         case "pdf":
            return "pdf";
         default:
            break;
      }

      // Unlisted extensions pass through unchanged, e.g. "clip.MP4" yields "mp4".
      return extension.length() == 0 ? "unknown" : extension;
   }

   /**
    * Raw-typed accessor used by the batch helper both to pick files and to bound the requested
    * count.
    */
   public static final List getSampleFiles() {
      return sampleFiles;
   }

   private final void loadTestPage() {
      WebView webView = this.webView;
      // The page comes straight from the string with a null base URL, so it has no origin and no
      // relative resources to resolve.
      webView.loadDataWithBaseURL(null, this.buildTestPageHtml(), "text/html", "UTF-8", null);
      ELog.debug("DownloadTestCasesActivity", "加载内嵌测试页面");
   }

   @Override
   @SuppressLint({"SetJavaScriptEnabled"})
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setTitle("下载中心测试用例");
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      WebView view = new WebView(this);
      // JavaScript must be on, or the button's onclick cannot reach RMSBridge.
      view.getSettings().setJavaScriptEnabled(true);
      view.getSettings().setDomStorageEnabled(true);
      view.setWebChromeClient(new WebChromeClient());
      // Keeps link navigation inside this WebView instead of handing URLs to another app.
      view.setWebViewClient(new PassThroughWebViewClient());
      // Registered before loadTestPage so that the injected "RMSBridge" object exists for the page
      // being loaded.
      view.addJavascriptInterface(new DownloadTestCasesActivity.JsBridge(), "RMSBridge");
      this.webView = view;
      this.setContentView(view);
      // Must come after the field assignment above, because loadTestPage reads this.webView.
      this.loadTestPage();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      WebView webView = this.webView;
      // Releases the WebView's native resources once the activity is gone; the field is not
      // touched again after this.
      webView.destroy();
   }

   @Override
   public boolean onOptionsItemSelected(@NotNull MenuItem item) {
      boolean handled;
      // The Up arrow enabled in onCreate arrives as android.R.id.home and simply finishes this
      // screen.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   /**
    * The only interactive element calls RMSBridge.goToDownloadCenter('{}'). The other bridge
    * methods are reachable only by script that calls them by name.
    */
   private final String buildTestPageHtml() {
      return "<!DOCTYPE html>\n<html>\n<head>\n    <meta charset=\"UTF-8\">\n"
            + "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n"
            + "    <title>下载中心测试用例</title>\n    <style>\n"
            + "        body { font-family: sans-serif; padding: 20px; background: #f5f5f5; }\n"
            + "        .header { text-align: center; padding: 20px; background: linear-gradient(135deg, #667eea 0%, #764ba2 100%); border-radius: 12px; color: white; margin-bottom: 20px; }\n"
            + "        .section { background: white; border-radius: 12px; padding: 16px; margin-bottom: 16px; }\n"
            + "        .section-title { font-weight: 600; border-bottom: 2px solid #667eea; padding-bottom: 8px; margin-bottom: 12px; }\n"
            + "        .test-grid { display: grid; grid-template-columns: repeat(2, 1fr); gap: 10px; }\n"
            + "        .test-btn { padding: 12px; border: none; border-radius: 8px; font-size: 13px; cursor: pointer; }\n"
            + "        .btn-primary { background: #667eea; color: white; }\n"
            + "        .full-width { grid-column: span 2; }\n"
            + "    </style>\n</head>\n<body>\n"
            + "    <div class=\"header\">\n        <h1>下载中心测试用例</h1>\n        <p>当前为内嵌调试页</p>\n    </div>\n"
            + "    <div class=\"section\">\n        <div class=\"section-title\">提示</div>\n"
            + "        <p>完整测试页源码已沉淀到 AiCoding 需求目录，不再随壳工程打包</p>\n"
            + "        <button class=\"test-btn btn-primary full-width\" onclick=\"RMSBridge.goToDownloadCenter('{}')\">进入下载中心</button>\n"
            + "    </div>\n</body>\n</html>";
   }

   static {
      // Three (url, file name) pairs; this size is the upper bound of the batch count clamp in
      // addSampleDownloads.
      sampleFiles = CollectionsKt.listOf(new Pair[]{TuplesKt.to("https://media.example/videos/sample-video.mp4", "交互改版-绑定机器人号.mp4"), TuplesKt.to("http://images.example/deal/sample-image.jpg", "示例图片.jpg"), TuplesKt.to("https://freetestdata.com/wp-content/uploads/2025/04/15-MB.pdf", "sample-PDF15MB.pdf")});
   }

   public static final class Companion {
      private Companion() {
      }
   }

   // Methods exposed to the test page as "RMSBridge"; each one runs its work on the UI thread
   private final class JsBridge {
      /**
       * Parses params as a JSON object and reads "count". Gson stores JSON numbers in a Map as
       * Double, so {"count":2.7} gives intValue 2. A missing or non-numeric count becomes 1.
       */
      private static final void addSampleDownloads(String params, DownloadTestCasesActivity activity) {
         try {
            Map map = new Gson().fromJson(params, Map.class);
            // A JSON null parses to a null map. requireNonNull turns that into an exception that
            // the catch reports with a toast.
            Objects.requireNonNull(map);
            Object countValue = map.get("count");
            Number number;
            if (countValue instanceof Number) {
               number = (Number) countValue;
            } else {
               number = null;
            }

            // Clamped to 1..3 with three samples: {"count":5} gives 3, {"count":0} gives 1, and {}
            // gives 1.
            int count = RangesKt.coerceIn(number != null ? number.intValue() : 1, 1, DownloadTestCasesActivity.getSampleFiles().size());
            // Shuffling before take picks a random subset without repeats; with count 2 the batch
            // gets two distinct samples in random order.
            DownloadRepository.Companion.getInstance(activity).downloadBatch(CollectionsKt.take(CollectionsKt.shuffled(DownloadTestCasesActivity.getSampleFiles()), count));
            // The 0 passed as duration is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "已添加" + count + "个测试下载", 0).show();
         } catch (Exception e) {
            ELog.error("DownloadTestCasesActivity", "批量添加下载失败", e);
            Toast.makeText(activity, "添加失败: " + e.getMessage(), 0).show();
         }

      }

      /**
       * Needs a string "url"; "fileName" falls back to a fixed default name when absent or not a
       * string.
       */
      private static final void addNormalDownloadTask(String params, DownloadTestCasesActivity activity) {
         try {
            Map map = new Gson().fromJson(params, Map.class);
            Objects.requireNonNull(map);
            Object urlValue = map.get("url");
            String url;
            if (urlValue instanceof String) {
               url = (String) urlValue;
            } else {
               url = null;
            }

            // A missing or non-string url ends the call with no toast or log, unlike the watermark
            // path.
            if (url == null) {
               return;
            }

            Object fileNameValue = map.get("fileName");
            String fileName = null;
            if (fileNameValue instanceof String) {
               fileName = (String) fileNameValue;
            }

            if (fileName == null) {
               fileName = "下载文件";
            }

            DownloadRepository.Companion.getInstance(activity).startDownload(url, fileName);
            Toast.makeText(activity, "已添加下载: " + fileName, 0).show();
         } catch (Exception e) {
            ELog.error("DownloadTestCasesActivity", "添加普通下载失败", e);
            Toast.makeText(activity, "添加失败: " + e.getMessage(), 0).show();
         }

      }

      /**
       * Needs "taskId" as a JSON string. A numeric id such as {"taskId":42} parses as a Double and
       * is treated as missing.
       */
      private static final void addWatermarkDownloadTask(String params, JsBridge bridge, DownloadTestCasesActivity activity) {
         try {
            Map map = new Gson().fromJson(params, Map.class);
            Objects.requireNonNull(map);
            Object taskIdValue = map.get("taskId");
            String taskId;
            if (taskIdValue instanceof String) {
               taskId = (String) taskIdValue;
            } else {
               taskId = null;
            }

            if (taskId == null) {
               Toast.makeText(activity, "Task ID不能为空", 0).show();
               return;
            }

            Object fileNameValue = map.get("fileName");
            String fileName = null;
            if (fileNameValue instanceof String) {
               fileName = (String) fileNameValue;
            }

            if (fileName == null) {
               // Default name ends in ".pdf", so a task with id "42" and no fileName is classified
               // as "pdf" below.
               fileName = "水印任务_" + taskId + ".pdf";
            }

            // The category passed in comes from the file name's extension via classifyFile.
            DownloadTaskInfo taskInfo = new DownloadTaskInfo("", fileName, true, taskId, "test_cases", -1L, DownloadTestCasesActivity.classifyFile(activity, fileName), 0);
            DownloadRepository.Companion.getInstance(activity).startWatermarkDownload(taskInfo);
            Toast.makeText(activity, "已添加水印任务: " + taskId, 0).show();
         } catch (Exception e) {
            ELog.error("DownloadTestCasesActivity", "添加水印任务失败", e);
            Toast.makeText(activity, "添加失败: " + e.getMessage(), 0).show();
         }

      }

      /**
       * Only the download directory is read. The database line in the message is constant text,
       * and an empty directory string selects the "not set" message instead.
       */
      private static final void showDbStatus(DownloadTestCasesActivity activity) {
         String downloadDir = RmsDownloadCenter.INSTANCE.getDownloadDir();
         String statusMessage;
         if (downloadDir.length() == 0) {
            statusMessage = "下载目录未设置";
         } else {
            statusMessage = "下载目录: " + downloadDir + "\n\n数据库状态: 正常";
         }

         new AlertDialog.Builder(activity).setTitle("数据库状态").setMessage(statusMessage).setPositiveButton("确定", null).show();
      }

      /**
       * Counts tasks by status name and shows the tallies in a dialog. Failures are only logged,
       * so the page sees nothing.
       */
      private static final void showTaskStatus(DownloadTestCasesActivity activity) {
         try {
            List allTasks = RmsDownloadCenter.INSTANCE.getAllDownloadTasks();
            Iterator iterator = allTasks.iterator();
            int pendingCount = 0;
            int processingCount = 0;
            int completedCount = 0;
            int failedCount = 0;

            while (iterator.hasNext()) {
               DownloadFileInfo task = (DownloadFileInfo) iterator.next();
               // Matches on the enum constant name. Statuses other than these four add to the
               // total only; for example, 5 tasks with 2 COMPLETED and 1 FAILED show total 5,
               // completed 2, failed 1, and zero for the other two counters.
               switch (task.getStatus().name()) {
                  case "WATERMARK_PENDING":
                     ++pendingCount;
                     break;
                  case "WATERMARK_PROCESSING":
                     ++processingCount;
                     break;
                  case "COMPLETED":
                     ++completedCount;
                     break;
                  case "FAILED":
                     ++failedCount;
                     break;
                  default:
                     break;
               }
            }

            new AlertDialog.Builder(activity).setTitle("任务状态统计").setMessage("总任务: " + allTasks.size() + "\n等待水印: " + pendingCount + "\n处理中: " + processingCount + "\n完成: " + completedCount + "\n失败: " + failedCount).setPositiveButton("确定", null).show();
         } catch (Exception e) {
            ELog.error("DownloadTestCasesActivity", "查询任务状态失败", e);
         }

      }

      private static final void clearTasks(DownloadTestCasesActivity activity) {
         try {
            DownloadRepository.Companion.getInstance(activity).clearAllDownloads();
            Toast.makeText(activity, "所有任务已清理", 0).show();
         } catch (Exception e) {
            ELog.error("DownloadTestCasesActivity", "清理任务失败", e);
            Toast.makeText(activity, "清理失败: " + e.getMessage(), 0).show();
         }

      }

      private static final void returnToDownloadCenter(DownloadTestCasesActivity activity) {
         // Finishing this screen first means that leaving the download center does not come back
         // to the debug page.
         activity.finish();
         activity.startActivity(new Intent(activity, DownloadCenterActivity.class));
      }

      public JsBridge() {
      }

      @JavascriptInterface
      public final void addBatchDownloads(@NotNull final String params) {
         DownloadTestCasesActivity activity = DownloadTestCasesActivity.this;
         activity.runOnUiThread(() -> addSampleDownloads(params, activity));
      }

      @JavascriptInterface
      public final void addNormalDownload(@NotNull final String params) {
         DownloadTestCasesActivity activity = DownloadTestCasesActivity.this;
         activity.runOnUiThread(() -> addNormalDownloadTask(params, activity));
      }

      @JavascriptInterface
      public final void addWatermarkTask(@NotNull final String params) {
         DownloadTestCasesActivity activity = DownloadTestCasesActivity.this;
         JsBridge bridge = this;
         activity.runOnUiThread(() -> addWatermarkDownloadTask(params, bridge, activity));
      }

      @JavascriptInterface
      public final void checkDBStatus(@NotNull final String params) {
         DownloadTestCasesActivity activity = DownloadTestCasesActivity.this;
         activity.runOnUiThread(() -> showDbStatus(activity));
      }

      @JavascriptInterface
      public final void checkTaskStatus(@NotNull final String params) {
         DownloadTestCasesActivity activity = DownloadTestCasesActivity.this;
         activity.runOnUiThread(() -> showTaskStatus(activity));
      }

      @JavascriptInterface
      public final void clearAllTasks(@NotNull final String params) {
         DownloadTestCasesActivity activity = DownloadTestCasesActivity.this;
         activity.runOnUiThread(() -> clearTasks(activity));
      }

      @JavascriptInterface
      public final void goToDownloadCenter(@NotNull final String params) {
         DownloadTestCasesActivity activity = DownloadTestCasesActivity.this;
         activity.runOnUiThread(() -> returnToDownloadCenter(activity));
      }

   }
}
