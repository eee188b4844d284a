package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Wheel source of the dish scopes (all, partly applicable, partly not applicable), one column,
 * in enum declaration order.
 */
public final class ScopeRules extends EmptyWheelSource<DishApplicability> {

    @Override
    @NotNull
    public ArrayList<DishApplicability> getAll() {
        // A new list on each call, so callers may modify it.
        ArrayList<DishApplicability> list = new ArrayList<>();
        for (DishApplicability type : DishApplicability.values()) {
            list.add(type);
        }
        return list;
    }

    @Override
    public int size() {
        return 1;
    }
}
