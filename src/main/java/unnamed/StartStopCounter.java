/*
 * Reference counter that calls onStart when the count goes from 0 to 1 and onStop when it returns
 * to 0. Each step is logged with the subclass tag.
 */
package unnamed;

import com.meituan.mars.android.libmain.utils.LogUtils;

public abstract class StartStopCounter {
    private int count = 0;

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract String getLogTag();

    protected void increment() {
        LogUtils.d(getLogTag() + "increase");
        count += 1;
        // Only the first increment starts; for example, three increments call onStart once.
        if (count == 1) {
            LogUtils.d(getLogTag() + "onStart");
            onStart();
        }
    }

    protected boolean decrement() {
        LogUtils.d(getLogTag() + "decrease");
        // At zero it does nothing and returns false, so the count never goes negative; otherwise
        // it returns true.
        if (count == 0) {
            return false;
        }
        count -= 1;
        if (count == 0) {
            LogUtils.d(getLogTag() + "onStop");
            onStop();
        }
        return true;
    }

}
