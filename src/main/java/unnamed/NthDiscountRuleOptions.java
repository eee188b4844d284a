package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Wheel content of the nth-discount rule dialog: one column with the nth promotion types in
 * declaration order, so a type's index is its wheel position.
 */
public final class NthDiscountRuleOptions extends EmptyWheelSource<NthGoodsPromotionType> {

    @Override
    @NotNull
    public ArrayList<NthGoodsPromotionType> getAll() {
        ArrayList<NthGoodsPromotionType> list = new ArrayList<>();
        for (NthGoodsPromotionType type : NthGoodsPromotionType.values()) {
            list.add(type);
        }
        return list;
    }

    @Override
    public int size() {
        return 1;
    }
}
