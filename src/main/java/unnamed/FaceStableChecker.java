/*
 * Decides from repeated face-detection results when to return a crop scale, gating the result by
 * elapsed time and by mean confidence. Callers set the frame size with setSize first; until then
 * every check returns -1. The first checkStable call only records a start time, and reset clears
 * both timers so the next call does the same.
 */
package unnamed;

/**
 * 简单算法判断边框距离等来从多次检测结果中取出最合适的一个用来裁剪,再对周围区域好好检测
 */
public class FaceStableChecker {
    static float SCALE_THRESHOLD = 0.3f;
    static float BORDER_MARGIN = 0.1f;
    public static float MIN_CONFIDENCE = 0.4f;
    private long lastCheckTime;
    private long stableDurationMs = 500;
    private long intervalMs = 1000;
    int width = 0;
    int height = 0;
    long stableSince = 0L;

    /**
     * 检查人脸区域坐标是否合适,如合适返回trackScale(trackcenter) 否则返回-1
     *
     * @param facePos 人脸区域相关数据，[人脸数量 区域坐标 置信度 人脸数量 区域坐标 置信度...]新格式 [人脸数量+坐标信息+置信度...]
     * @return trackcenter, -1 for invalid
     */
    float checkStable(float[] facePos) {
        if(lastCheckTime==0){
            lastCheckTime = System.currentTimeMillis();
            return -1;
        } else {
            long now = System.currentTimeMillis();
            if (now - lastCheckTime < intervalMs) {
                return -1;
            }
        }
        // A zero face count also fails here. The stable timer starts only after this point.
        if (width == 0 || height == 0 || (int)facePos[0] == 0) {
            return -1;
        }
        float scale = 999;
        float linconfidence = 0;

        long time = System.currentTimeMillis();

        if(stableSince == 0L) {
            stableSince = System.currentTimeMillis();
        }

        long delta = time - stableSince;

        // Face i reads left, top, right and bottom from offsets 6i+1 to 6i+4, and its confidence
        // from 6i+5. For a 1000x1000 frame and a box of 400,400,600,600, fs is 0.2 and bordertrack
        // is 4.5. The smaller value is 0.3/0.2 = 1.5, so scale becomes 1.5 unless another face
        // gives less.
        for (int i = 0; i < (int)facePos[0]; i++) {
            int j = i * 6;
            float left = facePos[j + 1];
            float top = facePos[j + 2];
            float right = facePos[j + 3];
            float bottom = facePos[j + 4];


            float pleftright = (left + right) / 2;
            float ptopbottom = (top + bottom) / 2;

            float dleftright = Math.abs(pleftright - width / 2);
            float dtopbottom = Math.abs(ptopbottom - height / 2);
            float w = Math.abs(right - left) / 2;
            float h = Math.abs(bottom - top) / 2;
            float fs = Math.max(w * 2 / width, h * 2 / height);//全图识别到的人脸框占全图的比例
            float bordertrack = Math.min(width * (1 - BORDER_MARGIN) / 2 / (w + dleftright), height * (1 - BORDER_MARGIN) / 2 / (h + dtopbottom));

            scale = Math.min(scale, Math.min(bordertrack, SCALE_THRESHOLD / fs));

            // This keeps a running mean: confidences 0.5 then 0.3 average to 0.4, which is not
            // above MIN_CONFIDENCE, so the call returns -1.
            linconfidence = (linconfidence*i + facePos[j+5])/(i+1);
        }

        if (delta < stableDurationMs || !(linconfidence > MIN_CONFIDENCE)) {
            return -1;
        } else {
            // Restarting the timer means the next non-negative result needs another
            // stableDurationMs.
            stableSince = System.currentTimeMillis();
            return scale;
        }
    }

    protected void reset() {
        lastCheckTime = 0;
        stableSince = 0L;
    }

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    void resetStableTimer() {
        stableSince = 0L;
    }
}
