/*
 * Answers whether an Activity can no longer be used; one shared instance is built in the static
 * block and exposed as INSTANCE.
 */
package unnamed;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 检查 Activity 是否为空、正在结束或已销毁
 */
public final class ActivityStateChecker {
    public final boolean isInvalid(@Nullable Activity activity) {
        // The null test comes first, so the two lifecycle calls never run on a null reference.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @NotNull
    public static final ActivityStateChecker INSTANCE;

    private ActivityStateChecker() {
    }

    static {
        ActivityStateChecker checker = new ActivityStateChecker();
        INSTANCE = checker;
    }
}
