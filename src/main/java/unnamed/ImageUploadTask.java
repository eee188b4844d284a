/*
 * Uploads one image as a form post through the callback's page fragment and records the outcome.
 * run builds form fields from S3Parameter, tries the upload with one retry, increments the shared
 * success counter and logs timing. Whatever happens, finally appends one {index, status, duration}
 * entry to the shared results array and counts the latch down once. A thread waiting on the latch
 * therefore sees one entry per task.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.yoda.bean.AESKeys;
import com.meituan.android.yoda.bean.S3Parameter;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageUploadTask implements Runnable {
    private S3Parameter s3Parameter;
    private AESKeys aesKeys;
    private CountDownLatch latch;
    private byte[] imageBytes;
    private JsonArray results;
    private ByteArrayOutputStream buffer = null;
    private String objectKey;
    private int index = 0;
    private UploadCallback callback;
    private int duration = 0;
    private boolean cancelled = false;


    /**
     * results, latch and the callback's counter are shared with sibling tasks, and index
     * identifies this image within results.
     */
    public ImageUploadTask(String objectKey, int index, byte[] imageBytes, S3Parameter s3Parameter, AESKeys aesKeys, CountDownLatch latch, JsonArray results, UploadCallback uploadCallback) {
        this.callback = uploadCallback;
        this.objectKey = objectKey;
        this.imageBytes = imageBytes;
        this.latch = latch;
        this.buffer = new ByteArrayOutputStream();
        this.s3Parameter = s3Parameter;
        this.aesKeys = aesKeys;
        this.results = results;
        this.index = index;
    }


    @Override
    public void run() {
        boolean result = false;
        int duration = 0;
        YodaLogger.logYoda("FaceImageUpload", "Upload image task: " + this.getTaskId() + " start " + System.currentTimeMillis(), true);
        try {
            if (this.s3Parameter == null) {
                // Returning here still runs finally, which records status 0 with duration 0 and
                // counts the latch down.
                return;
            }

            HashMap<String, String> requestBodies = new HashMap<>();
            // Only non-empty parameters become form fields. The key joins the directory prefix to
            // objectKey, so dir "a/" and objectKey "b.jpg" give "a/b.jpg".
            if (!TextUtils.isEmpty(s3Parameter.dir)) {
                requestBodies.put("key", s3Parameter.dir + objectKey);
            }
            if (!TextUtils.isEmpty(s3Parameter.accessid)) {
                requestBodies.put("AWSAccessKeyId", s3Parameter.accessid);
            }
            if (!TextUtils.isEmpty(s3Parameter.policy)) {
                requestBodies.put("policy", s3Parameter.policy);
            }
            if (!TextUtils.isEmpty(s3Parameter.signature)) {
                requestBodies.put("signature", s3Parameter.signature);
            }

            // With no callback or page fragment the result is false and no upload is attempted.
            // The second s5 call runs only when the first returns false.
            long start = System.currentTimeMillis();
            // a failed upload is retried once
            result = callback != null && callback.getPageFragment() != null && (callback.getPageFragment().s5(s3Parameter.url, null, requestBodies, objectKey, imageBytes, aesKeys) ||
                    callback.getPageFragment().s5(s3Parameter.url, null, requestBodies, objectKey, imageBytes, aesKeys));
            if (result) {
                // The counter may be null, and then only the result is recorded.
                if (callback.getUploadCounter() != null) {
                    callback.getUploadCounter().incrementAndGet();
                }
            }
            long end = System.currentTimeMillis();
            // Covers both attempts; for example, start 1000 and end 1350 give 350 ms.
            duration = (int) (end - start);
            if (result) {
                YodaLogger.logYoda("FaceImageUpload", "Upload image task: " + this.getTaskId() + " success " + System.currentTimeMillis(), true);
            } else {
                YodaLogger.logYoda("FaceImageUpload", "Upload image  task: " + this.getTaskId() + " fail " + System.currentTimeMillis(), true);

            }
        } catch (Exception e) {
            // An exception thrown before the timing step leaves duration at 0 in the recorded
            // entry.
            Statistics.getChannel("techportal").writeModelView(AppUtil.generatePageInfoKey(callback.getPageFragment()), "b_techportal_sftain21_mv", callback.getExtraParams(), "c_qbkemhd7");
            YodaLogger.logYoda("FaceImageUpload", "Upload image  task: " + this.getTaskId() + " Exception fail " + System.currentTimeMillis() + " ,e:" + e.getMessage(), true);
        } finally {
            JsonObject item = new JsonObject();
            item.addProperty("index", index);
            if (result) {
                item.addProperty("status", 1);
            } else {
                item.addProperty("status", 0);
            }
            item.addProperty("duration", duration);
            // Locks on the shared array so that concurrent tasks do not interleave their adds.
            synchronized (results) {
                results.add(item);
            }
            // Runs in finally, so each run releases the latch exactly once, whether it succeeded
            // or not.
            latch.countDown();
            YodaLogger.logYoda("FaceImageUpload", "Upload image task: " + this.getTaskId() + " countDown " + System.currentTimeMillis(), true);

        }
    }

    public String getTaskId() {
        // Tasks sharing a latch share the prefix, which groups their log lines.
        return latch.hashCode() + "_" + this.hashCode();
    }

    /**
     * 上传状态回调
     */
    public interface UploadCallback {
        Map<String, Object> getExtraParams();

        /**
         * Performs the upload through s5 and supplies the page info key for statistics.
         */
        com.meituan.android.yoda.fragment.k getPageFragment();

        /**
         * Counts successful uploads across tasks, and may be null.
         */
        AtomicInteger getUploadCounter();
    }
}
