package unnamed;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.HourItem;

/**
 * One-column picker over its own HourList. getItems returns the live list, so changes to it change
 * the model.
 */
public final class HourPickerModel extends ColumnTypeBase<HourItem> {
    @NotNull
    private ArrayList<HourItem> items = new HourList();

    @Override
    public int getColumnCount() {
        return 1;
    }

    @NotNull
    @Override
    public ArrayList<HourItem> getItems() {
        return this.items;
    }
}
