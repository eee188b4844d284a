/*
 * Async task built from the same notice fields as BaseAsyncTask; each tick runs the base tick,
 * then calls ChartMath.update(5).
 */
package unnamed;

public class TimedNoticeTask extends BaseAsyncTask {

    public TimedNoticeTask(String taskId, long executeTimeMin, String noticeType,
                           String toAppId, String orderId, String tableNo) {
        super(taskId, executeTimeMin, noticeType, toAppId, orderId, tableNo);
    }

    @Override
    public void onTick() {
        super.onTick();
        ChartMath.update(5);
    }


}
