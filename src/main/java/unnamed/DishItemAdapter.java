/*
 * Multi-type list adapter that shows both dish rows and category rows.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;
import me.drakeet.multitype.MultiTypeAdapter;

public class DishItemAdapter extends MultiTypeAdapter {

    /**
     * Maps DishItemVO to the dish binder and DishCategoryItem to the extra binder; items of any
     * other class have no binder here, so call this before setting items.
     */
    public void bindItemTypes(@NonNull DishItemBinder dishItemBinder, @NonNull ExtraItemBinder
            extraItemBinder) {
        register(DishItemVO.class, dishItemBinder);
        register(DishCategoryItem.class, extraItemBinder);
    }

    @Override
    public void setItems(@NonNull List<?> items) {
        // The whole list is redrawn after setItems, with no per-item change notifications.
        super.setItems(items);
        notifyDataSetChanged();
    }
}
