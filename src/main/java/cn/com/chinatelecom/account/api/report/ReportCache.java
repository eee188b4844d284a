/*
 * Buffers report entries per key in memory and hands finished ones to ReportStorage in delayed
 * batches. Callers get or create an entry with getEntry or handleResult and add text with
 * updateEntry. scheduleFlush closes an entry, moves it to pendingEntries and starts one
 * eight-second timer. finishEntry closes an entry and parks it in currentEntry instead. When the
 * timer fires, flushPending empties currentEntry and the pending list under the class lock and
 * submits their strings together. All shared static state is changed while holding the ReportCache
 * class lock.
 */
package cn.com.chinatelecom.account.api.report;

import android.content.Context;

import cn.com.chinatelecom.account.api.CtAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.ReportStorage;

public class ReportCache {
    private static final String TAG = "f";

    private static int pb = 0; // 1 while a flush is scheduled

    /**
     * Holds at most one entry closed by finishEntry. A later finishEntry overwrites it, and only
     * the next flushPending picks it up.
     */
    private static ReportEntry currentEntry = null;

    private static List<ReportEntry> pendingEntries = new ArrayList<>();

    /**
     * Open entries that are not yet finished. A key leaves this map when finishEntry or
     * scheduleFlush closes it.
     */
    private static Map<String, ReportEntry> entriesByKey = new HashMap<>();

    public static  synchronized ReportEntry getEntry(String key) {
        try {
            ReportEntry entry = null;
            if(entriesByKey.containsKey(key)) {
                entry = entriesByKey.get(key);
            }
            if(entry == null) {
                entry = new ReportEntry(key);
                entriesByKey.put(key, entry);
            }
            return entry;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Reached only if the lookup threw. The returned entry is not put in the map, so later
        // calls for this key will not see it.
        return new ReportEntry(key);
    }

    public static void submitReport(Context context, String key) {
        ReportStorage.submit(context, key);
    }

    public static synchronized void updateEntry(String key, JSONObject json, String data) {
        try {
            // An open entry gets only the data string. A closed entry waiting in pendingEntries
            // also gets the json without its data field, and removing that field changes the
            // caller's object.
            if(entriesByKey.containsKey(key)) {
                entriesByKey.get(key).appendData(data);
            } else if(pendingEntries.size()>0) {
                for(ReportEntry entry : pendingEntries) {
                    if(entry.getKey() != null && entry.getKey().equals(key) && json != null){
                        json.remove("data");
                        entry.appendData(json.toString());
                        entry.appendData(data);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static void flushPending(Context context) {
        if (context == null) {
            return;
        }
        try {
            List<String> pendingData;
            // The snapshot is taken and the shared state cleared under the lock. The storage call
            // runs after the lock is released, so other callers are not held up by it.
            synchronized (ReportCache.class) {
                pendingData=new ArrayList<>();

                if (currentEntry != null) {
                    pendingData.add(currentEntry.toString());
                    currentEntry = null;
                }

                for(ReportEntry entry : pendingEntries) {
                    pendingData.add(entry.toString());
                }

                // Clearing the flag lets the next scheduleFlush start a fresh timer.
                pb = 0;

                pendingEntries.clear();
            }
            if (pendingData.isEmpty()) {
                return;
            }
            ReportStorage.submitAll(context, pendingData);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static synchronized void finishEntry(String key) {
        try {
            if(entriesByKey.containsKey(key)) {
                currentEntry = entriesByKey.get(key);
                currentEntry.finish();
                entriesByKey.remove(key);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void handleResult(String key, JSONObject json, String data) {
        try {
            // optInt yields 0 when result is absent, so a missing result is stored like a success,
            // without data.
            int result = json.optInt("result");
            String msg = json.optString("msg");
            if(result == 0) {
                ReportCache.getEntry(key).setResult(result).setMessage(msg);
            } else {
                ReportCache.getEntry(key).setResult(result).setMessage(msg).setData(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void scheduleFlush(String key) {
        try {
            synchronized (ReportCache.class) {
                if (entriesByKey.containsKey(key)) {
                    ReportEntry entry = entriesByKey.get(key);
                    entry.finish();
                    pendingEntries.add(entry);
                    entriesByKey.remove(key);
                }
                // Example: two keys are closed within eight seconds. The first sets pb to 1 and
                // starts the timer, the second only joins the list, and one flush writes both.
                if (pb == 1 || pendingEntries.isEmpty()) {
                    return;
                }
                pb = 1;
            }

            TimerTask flushTask = new TimerTask() {
                @Override
                public void run() {
                    flushPending(CtAuth.mContext);
                }
            };
            // Each scheduled flush uses its own Timer and reads CtAuth.mContext only when it runs,
            // after 8 * 1000 ms.
            new Timer().schedule(flushTask, 8 * 1000L);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
