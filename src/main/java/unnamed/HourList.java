/*
 * A list of 24 HourItem labels from "00" to "23" in order, so each index matches its hour; index 7
 * holds "07". The contains, indexOf, lastIndexOf and remove overrides accept only HourItem
 * arguments. Any other type gives false or -1 without searching the list.
 */
package unnamed;

import java.util.ArrayList;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.HourItem;

public final class HourList extends ArrayList<HourItem> {
    /**
     * size() delegates here, and this returns the backing ArrayList count, which is 24 right after
     * construction.
     */
    public int sizeOf() { return super.size(); }
    public boolean containsItem(HourItem hourItem) { return super.contains(hourItem); }
    @Override
    public final boolean contains(Object obj) { return obj instanceof HourItem ? containsItem((HourItem) obj) : false; }
    public int indexOfItem(HourItem hourItem) { return super.indexOf(hourItem); }
    @Override
    public final int indexOf(Object obj) { return obj instanceof HourItem ? indexOfItem((HourItem) obj) : -1; }
    public int lastIndexOfItem(HourItem hourItem) { return super.lastIndexOf(hourItem); }
    @Override
    public final int lastIndexOf(Object obj) { return obj instanceof HourItem ? lastIndexOfItem((HourItem) obj) : -1; }
    public boolean removeItem(HourItem hourItem) { return super.remove(hourItem); }
    @Override
    public final boolean remove(Object obj) { return obj instanceof HourItem ? removeItem((HourItem) obj) : false; }
    @Override
    public final int size() { return sizeOf(); }
    /**
     * Package-private, so only code in this package can build a list; each call creates new
     * HourItem objects.
     */
    HourList() {
        add(new HourItem("00"));
        add(new HourItem("01"));
        add(new HourItem("02"));
        add(new HourItem("03"));
        add(new HourItem("04"));
        add(new HourItem("05"));
        add(new HourItem("06"));
        add(new HourItem("07"));
        add(new HourItem("08"));
        add(new HourItem("09"));
        add(new HourItem("10"));
        add(new HourItem("11"));
        add(new HourItem("12"));
        add(new HourItem("13"));
        add(new HourItem("14"));
        add(new HourItem("15"));
        add(new HourItem("16"));
        add(new HourItem("17"));
        add(new HourItem("18"));
        add(new HourItem("19"));
        add(new HourItem("20"));
        add(new HourItem("21"));
        add(new HourItem("22"));
        add(new HourItem("23"));
    }
}
