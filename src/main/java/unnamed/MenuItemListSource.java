/*
 * Supplies a list of store menu items to a wheel view through EmptyWheelSource.
 */
package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MenuItemListSource extends EmptyWheelSource<StoreMenuListTO.MenuListItemTO> {
    /**
     * Held by reference, so later changes to the caller's list show up in getAll.
     */
    @NotNull
    private final List<StoreMenuListTO.MenuListItemTO> menuList;

    public MenuItemListSource(@NotNull List<StoreMenuListTO.MenuListItemTO> menuList) {
        super();
        this.menuList = menuList;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    @NotNull
    public ArrayList<StoreMenuListTO.MenuListItemTO> getAll() {
        // Returns a fresh ArrayList on each call, so callers may change it without touching
        // menuList.
        return new ArrayList(menuList);
    }
}
