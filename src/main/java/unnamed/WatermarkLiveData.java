package unnamed;

import android.arch.lifecycle.LiveData;

import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.Nullable;

public final class WatermarkLiveData<T> extends LiveData<T> {
    /**
     * Both overrides reach the superclass only when fj6.a(value, l()) returns false.
     */
    @Override
    public void s(@Nullable final T value) {
        if (!fj6.a(value, l())) {
            super.s(value);
        }
    }

    @Override
    public void v(@Nullable final T value) {
        if (!fj6.a(value, l())) {
            // Logs only for values that are passed on.
            ELog.debug("Watermark", "value =" + value + " getValue() = " + l());
            super.v(value);
        }
    }
}
