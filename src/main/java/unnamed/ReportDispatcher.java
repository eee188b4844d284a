/*
 * Queues metric reports onto one shared background executor so callers do not run reporting work
 * themselves. getInstance lazily builds the single dispatcher; reportResource unpacks a resource's
 * business, name and version and forwards them to reportMetric, which drops incomplete reports and
 * submits the rest as tasks.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.met.mercury.load.core.DDResource;

import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ReportDispatcher {

     private ThreadPoolExecutor executor;

     private static volatile ReportDispatcher instance;

     private ReportDispatcher() {
          PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<>();
          // A PriorityBlockingQueue orders waiting tasks by their natural ordering, so queued
          // tasks must be Comparable.
          executor = ThreadPools3.createThreadPoolExecutor("DDReporter", 1, 2, 10L, TimeUnit.SECONDS, queue);
     }

     public static ReportDispatcher getInstance() {
         // The volatile field plus the second check inside the lock mean only one dispatcher is
         // built even when first calls race.
         if (instance == null) {
             synchronized (ReportDispatcher.class) {
                 if (instance == null) {
                     instance = new ReportDispatcher();
                 }
             }
         }
         return instance;
     }

    public void reportMetric(String business, String resName, String version, String name, Float value, Map<String, String> tags) {
        // Business, name and value are required; resName, version and tags may be empty or null
        // and are passed through.
        if (TextUtils.isEmpty(business) || TextUtils.isEmpty(name) || value == null) {
            return;
        }
        ReportTask task = new ReportTask(business, resName, version, name, value, tags);
        if (executor != null) {
            executor.execute(task);
        }
    }

    public void reportResource(DDResource resource, String name, Float value, Map<String, String> tags) {
        if (resource == null) {
            return;
        }
        reportMetric(resource.getBusiness(), resource.getName(), resource.getVersion(), name, value, tags);
    }

}
