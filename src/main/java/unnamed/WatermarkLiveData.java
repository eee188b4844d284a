/*
 * LiveData that drops updates equal to the value it already holds, so observers are not notified
 * again for a repeated value.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class WatermarkLiveData<T> extends LiveData<T> {
    /**
     * Both overrides reach the superclass only when Intrinsics.areEqual(value, getValue()) returns false.
     */
    @Override
    public void setValue(@Nullable final T value) {
        // areEqual is a null-safe equals, so null replacing null is dropped too.
        if (!Intrinsics.areEqual(value, getValue())) {
            super.setValue(value);
        }
    }

    @Override
    public void postValue(@Nullable final T value) {
        if (!Intrinsics.areEqual(value, getValue())) {
            // Logged only when the update is passed on, showing the new and current values.
            ELog.debug("Watermark", "value =" + value + " getValue() = " + getValue());
            super.postValue(value);
        }
    }
}
