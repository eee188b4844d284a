package unnamed;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class EnumOptionProvider extends ColumnTypeBase<FullReduceType2> {

    @Override
    @NotNull
    public ArrayList<FullReduceType2> getItems() {
        // A new list on each call, in enum declaration order, so callers may modify it.
        ArrayList<FullReduceType2> list = new ArrayList<>();
        for (FullReduceType2 fullReduceType2 : FullReduceType2.values()) {
            list.add(fullReduceType2);
        }
        return list;
    }

    @Override
    public final int getColumnCount() {
        // The options fill exactly one column.
        return 1;
    }
}
