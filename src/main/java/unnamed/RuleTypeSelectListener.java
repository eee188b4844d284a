/*
 * Handles the choice made in the purchase-type wheel dialog. It writes the picked type's code into
 * the VO's rule object and sets the price calculation rule to match. It then closes the dialog and
 * forwards the VO to the adapter's onItemClick, if one is set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.app.Dialog;

import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.GoodsBuySingleFreeRuleTypeVO;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class RuleTypeSelectListener implements ItemSelectListener<PurchaseType> {

    @Override
    public void onCancel() {
    }

    RuleTypeSelectListener(GoodsBuySingleFreeRuleTypeVO vo, GoodsBuySingleFreeAdapter adapter) {
        ruleType = vo;
        this.adapter = adapter;
    }
    final GoodsBuySingleFreeRuleTypeVO ruleType;

    final GoodsBuySingleFreeAdapter adapter;

    @Override
    public void onSelected(final ArrayList<PurchaseType> datas, final Dialog dialog) {
        Intrinsics.checkNotNullParameter(datas, "datas");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Only the first selected entry is used. An empty list would throw
        // IndexOutOfBoundsException here.
        final PurchaseType selected = datas.get(0);
        Intrinsics.checkNotNullExpressionValue(selected, "get(...)");
        final PurchaseType it = selected;
        ruleType.getGoodsBuySingleFreeRuleTO().setDiscountGoodsType(it.getCode());
        // A multi-item type sets the calculation rule to the MINIMUM price sort code. Every other
        // type sets it to 0.
        if (it.getCode() == PurchaseType.MULTI_TYPE.getCode()) {
            ruleType.getGoodsBuySingleFreeRuleTO().setCalRule(PriceSortOption.MINIMUM.getCode());
        } else {
            ruleType.getGoodsBuySingleFreeRuleTO().setCalRule(0);
        }
        // The dialog closes before the callback runs.
        dialog.dismiss();

        // The callback is read when the choice is made, not when the dialog opened, so a later
        // setOnItemClick still takes effect.
        Function1<GoodsBuySingleFreeRuleTypeVO, Unit> onItemClick = adapter.getOnItemClick();
        if (onItemClick != null) {
            onItemClick.invoke(ruleType);
        }
    }
}
