/*
 * A countdown callback: it reports the start with the total delay, then remaining milliseconds,
 * then the end.
 */
package unnamed;

public interface TimerListener {

    /**
     * 计时开始
     */
    void onStart(long delayMillis);

    /**
     * 计时进度
     */
    void onProgress(long residueMillis);

    /**
     * 计时结束
     */
    void onFinish();

}
