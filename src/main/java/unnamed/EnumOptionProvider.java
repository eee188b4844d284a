/*
 * Feeds a wheel picker with every FullReduceType2 constant, copied into a fresh ArrayList in
 * declaration order on each getAll call.
 */
package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class EnumOptionProvider extends EmptyWheelSource<FullReduceType2> {

    @Override
    @NotNull
    public ArrayList<FullReduceType2> getAll() {
        ArrayList<FullReduceType2> list = new ArrayList<>();
        for (FullReduceType2 fullReduceType2 : FullReduceType2.values()) {
            list.add(fullReduceType2);
        }
        return list;
    }

    @Override
    public final int size() {
        return 1;
    }
}
