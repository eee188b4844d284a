/*
 * Retry delay state in which delays grow by delayStep from initialDelay up to maxDelay. Callers
 * pair markTimestamp with isDelayElapsed, which compares elapsed milliseconds with nextDelay.
 */
package unnamed;

import java.io.Serializable;

/**
 * @Description 重试策略
 */
public class RetryBackoff implements Serializable {

    // 阶段标记
    private static final int PHASE_LINEAR = 0;
    private static final int PHASE_INITIAL = 1;

    int initialDelay = 270; // 初始的退避时间
    int maxDelay = 600; // 最大的退避时间
    int delayStep = 60; // 线性退避固定间隔

    int currentDelay = initialDelay; // 当前退避时间
    int nextDelay = initialDelay; // 下一次退避时间
    int phase = PHASE_INITIAL;

    long lastTimestamp = 0l;


    /**
     * In the initial phase a current delay above initialDelay is kept as nextDelay and the phase
     * turns linear. In the linear phase both delays return to initialDelay.
     */
    public void reset() {
        if (isInitialPhase()) {
            if (currentDelay <= initialDelay) {
                nextDelay = initialDelay;
                phase = PHASE_INITIAL;
            } else {
                nextDelay = currentDelay;
                phase = PHASE_LINEAR;
            }
        } else if (isLinearPhase()) {
            currentDelay = initialDelay;
            nextDelay = initialDelay;
            phase = PHASE_INITIAL;
        }
    }


    /**
     * Example with the defaults: 270, 330, 390, up to 570 with next 630. The following call clamps
     * both delays to 600 and sets the linear phase.
     */
    public void advance() {
        if (nextDelay >= maxDelay) {
            currentDelay = maxDelay;
            nextDelay = maxDelay;
            phase = PHASE_LINEAR;
        } else {
            currentDelay = nextDelay;
            nextDelay += delayStep;
        }
    }


    public boolean isDelayElapsed() {
        // Zero means markTimestamp has never run, so no delay counts as elapsed.
        if (lastTimestamp == 0) {
            return false;
        }
        return System.currentTimeMillis() - lastTimestamp >= nextDelay;
    }

    public boolean isInitialPhase() {
        return phase == PHASE_INITIAL;
    }

    public boolean isLinearPhase() {
        return phase == PHASE_LINEAR;
    }


    public void markTimestamp() {
        lastTimestamp = System.currentTimeMillis();
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }
}
