/*
 * Static accessor returning the result of SchedulerItem.Holder.INSTANCE.create() on each call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SchedulerProvider {
    @NotNull
    public static final InstanceHolder<SchedulerItem> getScheduler() {
        return SchedulerItem.Holder.INSTANCE.create();
    }
}
