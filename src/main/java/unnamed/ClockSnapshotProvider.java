/*
 * Exposes the city held by the LocalDataManager singleton as an item lookup, building a fresh
 * TimestampedLabel from its id and name.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public class ClockSnapshotProvider implements ItemLookup {

    @NotNull
    private TimestampedLabel buildSnapshot() {
        TimestampedLabel ts = new TimestampedLabel();
        ts.timestamp = LocalDataManager.getInstance().getCityId();
        ts.label = LocalDataManager.getInstance().getCityName();
        return ts;
    }

    @Override
    public TimestampedLabel find(long oid) {
        // The oid argument is ignored, so every lookup returns the current city.
        return buildSnapshot();
    }

    @Override
    public long getCurrentId() {
        return LocalDataManager.getInstance().getCityId();
    }
}
