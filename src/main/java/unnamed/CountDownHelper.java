/*
 * Forwards CountDownTimer callbacks to a CountDownListener. Every tick calls onTick2 without the
 * remaining milliseconds, and the end of the countdown calls onFinish. A null listener turns both
 * callbacks into no-ops.
 */
package unnamed;

import android.os.CountDownTimer;

public class CountDownHelper extends CountDownTimer {

    private CountDownListener listener;

    public CountDownHelper(long millisInFuture, long countDownInterval, CountDownListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick2();
        }
    }

    public interface CountDownListener {
        void onTick2();

        void onFinish();
    }
}
