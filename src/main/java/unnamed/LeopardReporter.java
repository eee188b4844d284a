/*
 * Uploads monitoring events in the background. start4 starts a thread whose loop drains
 * LeopardEventQueue in batches of up to 20, turns each batch plus environment and debug flags into
 * JSON, and posts it with MonitorHttpClient. It posts at once when the queue reaches the batch
 * threshold, otherwise when 30 s have passed since the last timed post, sleeping 500 ms or 5 s
 * between checks. Exceptions are logged, and the loop runs while running is true.
 */
package unnamed;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.business.common.monitor.reporter.utils.ReportGsonUtils;

import okhttp3.Response;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public final class LeopardReporter {

    /**
     * The holder defers building the singleton until first use, and class initialization makes
     * that thread-safe.
     */
    private static final class InstanceHolder {
        private static final LeopardReporter INSTANCE = new LeopardReporter();
    }

    /**
     * volatile so the loop thread sees a change made on another thread.
     */
    private volatile boolean running;
    private long lastReportTime;
    private boolean debugMode;

    private LeopardReporter() {
        this.running = true;
        this.lastReportTime = 0;
    }

    public static LeopardReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void start4() {
        this.running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                runLoop();
            }
        }, "LeopardReportThread").start();
    }

    private void runLoop() {
        while(this.running) {
            try {
                // With debugMode false the threshold is 1, so any queued event is posted at once,
                // after which the thread pauses 500 ms.
                if (LeopardEventQueue.getInstance().size() >= this.getMaxBatchSize()) {
                    this.commitReport();
                    Thread.sleep(500L);
                } else {
                    // lastReportTime starts at 0, so the first idle check posts straight away.
                    if (System.currentTimeMillis() - this.lastReportTime > 30000L) {
                        this.commitReport();
                        this.lastReportTime = System.currentTimeMillis();
                    }

                    Thread.sleep(5000L);
                }
            } catch (Exception e) {
                LogUtils4.errorFormat("leopard loop error:{}", new Object[]{e});
            }
        }
    }

    private void commitReport() {
        String reportInfo = this.buildReportJson();
        if (!StringUtils.isEmpty(reportInfo)) {
            Response response = null;
            try {
                response = MonitorHttpClient.getInstance().postEvents(reportInfo);
                if (response != null) {
                    // Success needs a 2xx status and a body that reads exactly "200".
                    if (response.isSuccessful() && response.body() != null && "200".equals(response.body().string())) {
                        LogUtils4.info("LeopardReport::EventHandler", "commitEventNow success");
                    } else {
                        LogUtils4.warn("LeopardReport::EventHandler", "commitEventNow failed||", new Object[]{response.code()});
                    }
                } else {
                    LogUtils4.error("LeopardReport::EventHandler", "commitEventNow failed|| response is null");
                }
            } catch (Exception e) {
                LogUtils4.errorWithArgs("LeopardReport::EventHandler", "commitEventNow||", new Object[]{e.getMessage()});
                LogUtils4.errorWithThrowable("LeopardReport::EventHandler", "commitEventNow||", e);
            } finally {
                // Closing in finally releases the response whether posting succeeded, failed or
                // threw.
                if (response != null) {
                    response.close();
                }

            }

        }
    }

    private String buildReportJson() {
        int size = LeopardEventQueue.getInstance().size();
        LeopardReportBody vo = new LeopardReportBody();

        // Takes at most 20 events, bounded by the size read at entry. Null polls are skipped, so a
        // batch may be smaller.
        for(int i = 0; i < Math.min(size, 20); ++i) {
            CommonBusinessInfo object = LeopardEventQueue.getInstance().poll();
            if (object != null) {
                vo.addEvent(object);
            }
        }

        vo.setEnvironment(LeopardReporter2.getInstance().getEnvironmentProvider().getEnvironment());
        vo.setDebug(LeopardReporter2.getInstance().getEnvironmentProvider().isDebug());
        String param = ReportGsonUtils.getGson().toJson(vo);
        return param;
    }

    private int getMaxBatchSize() {
        return this.debugMode ? 20 : 1;
    }

}
