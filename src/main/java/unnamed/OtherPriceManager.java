/*
 * Process-wide holder for the list of extra price slots, plus readers of two switches from
 * MultiPriceSwitchHolder. setOtherPriceList stores a list; getOtherPrices returns new item objects
 * copied from it, or five default slots when it is empty, so the stored list's items are never
 * handed out. Both switch checks read the current config on every call, but they treat a missing
 * config differently: multi-price counts as on, category distinction as off.
 */
package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.multiPrice.RmsMultiPriceSwitchResp;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * 其他价格管理 , 内部单例
 **/
public final class OtherPriceManager {
    @NotNull
    public static final OtherPriceManager INSTANCE = new OtherPriceManager();
    @NotNull
    private static ArrayList<OtherPriceItemVO> otherPriceList;
    @NotNull
    private static ArrayList<OtherPriceItemVO> displayedPrices;

    private final ArrayList<OtherPriceItemVO> buildOtherPrices(ArrayList<OtherPriceItemVO> otherList) {

        ArrayList<OtherPriceItemVO> outer = new ArrayList<>();
        if (CollectionUtils6.isCollectionEmpty(otherList)) {
            // Defaults are titles numbered 1 to 5, with no price and codes 110 to 150 in steps of
            // ten.
            outer = CollectionUtils5.toArrayList(new OtherPriceItemVO[]{new OtherPriceItemVO("其他价格1", null, 110), new OtherPriceItemVO("其他价格2", null, 120), new OtherPriceItemVO("其他价格3", null, 130), new OtherPriceItemVO("其他价格4", null, 140), new OtherPriceItemVO("其他价格5", null, 150)});
        } else {
            for (OtherPriceItemVO item : otherList) {
                ArrayList<OtherPriceItemVO> other = outer;
                other.add(new OtherPriceItemVO(item.getTitle(), item.getPrice(), item.getCode()));
            }

        }

        return outer;
    }

    /**
    *   @description 是否区分基础分类与展示分类
    **/
    public final boolean isDistinctCategoryEnabled() {
        RmsMultiPriceSwitchResp config = MultiPriceSwitchHolder.INSTANCE.getMultiPriceSwitch();
        Number value = config != null ? config.getDistinctBasicCateAndDisplayCateStatus() : null;
        boolean enabled = false;

        // Only a status of exactly 1 enables it; a null config, a null status or any other value
        // gives false.
        if (value != null && value.intValue() == 1) {
            enabled = true;
        }
        return enabled;
    }

    /**
     * 查询商品 多价格开关状态
    **/
    public final boolean isMultiPriceEnabled() {
        RmsMultiPriceSwitchResp config = MultiPriceSwitchHolder.INSTANCE.getMultiPriceSwitch();
        Number value = config != null ? config.getMultiPriceStatus() : null;
        boolean enabled = false;

        // A null config or null status counts as enabled; otherwise only 1 enables it, so 0 gives
        // false.
        if (value == null || value.intValue() == 1) {
            enabled = true;
        }

        return enabled;
    }

    @NotNull
    public final ArrayList<OtherPriceItemVO> getOtherPrices() {
        // Rebuilds on every call and also stores the result in displayedPrices.
        return displayedPrices = buildOtherPrices(otherPriceList);
    }

    public final void setOtherPriceList(@NotNull ArrayList<OtherPriceItemVO> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        otherPriceList = list;
    }

    private OtherPriceManager() {
    }

    static {
        otherPriceList = new ArrayList<>();
        displayedPrices = new ArrayList<>();
    }
}
