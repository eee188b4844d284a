package unnamed;

import android.arch.lifecycle.LiveData;

import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class WatermarkLiveData<T> extends LiveData<T> {
    /**
     * Both overrides reach the superclass only when Intrinsics.areEqual(value, l()) returns false.
     */
    @Override
    public void s(@Nullable final T value) {
        if (!Intrinsics.areEqual(value, l())) {
            super.s(value);
        }
    }

    @Override
    public void v(@Nullable final T value) {
        if (!Intrinsics.areEqual(value, l())) {
            // Logs only for values that are passed on.
            ELog.debug("Watermark", "value =" + value + " getValue() = " + l());
            super.v(value);
        }
    }
}
