/*
 * Wheel data source that always offers the same three participation types, in this order:
 * ALL_TYPE, AUTO_EFFECTED, NOT_AUTO_EFFECTED.
 */
package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class EffectTypeTableModel extends EmptyWheelSource<ParticipationType> {

    private final int columnCount;
    @Override
    @NotNull
    public ArrayList<ParticipationType> getAll() {
        // A new list is built on every call, so callers may change the result without affecting
        // later calls.
        ArrayList<ParticipationType> types = new ArrayList<>();
        types.add(ParticipationType.ALL_TYPE);
        types.add(ParticipationType.AUTO_EFFECTED);
        types.add(ParticipationType.NOT_AUTO_EFFECTED);
        return types;
    }

    @Override
    public int size() {
        // Reports the column count given at construction, not the length of getAll's list, which
        // is always 3.
        return this.columnCount;
    }

    public EffectTypeTableModel(int columnCount) {
        this.columnCount = columnCount;
    }
}
