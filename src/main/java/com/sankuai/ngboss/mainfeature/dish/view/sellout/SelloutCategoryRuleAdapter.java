/*
 * Supplies the two category-rule options for the wheel picker in SelloutConfigFragment. Position
 * decides meaning: position 0 becomes strategy 1, which needs no target category, and position 1
 * becomes strategy 2, for which the config page shows and requires a target category.
 */
package com.sankuai.ngboss.mainfeature.dish.view.sellout;

import android.content.Context;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;
import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;

import java.util.ArrayList;

public class SelloutCategoryRuleAdapter extends EmptyWheelSource<SelloutCategoryRuleAdapter.CategoryRuleItem> {
    private Context context;

    public SelloutCategoryRuleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds both items from string resources on every call; reordering them changes which
     * strategy number each label sends.
     */
    @Override
    public ArrayList<CategoryRuleItem> getAll() {
        ArrayList<CategoryRuleItem> result = new ArrayList<>();
        CategoryRuleItem item1 = new CategoryRuleItem(
            context.getString(R2.StringRes.ng_dish_sell_out_config_category_rule1));
        CategoryRuleItem item2 = new CategoryRuleItem(
            context.getString(R2.StringRes.ng_dish_sell_out_config_category_rule2));
        result.add(item1);
        result.add(item2);
        return result;
    }

    @Override
    public int size() {
        return 1;
    }

    public static class CategoryRuleItem implements WheelItem {
        private String content;

        private CategoryRuleItem(String content) {
            this.content = content;
        }

        @Override
        public String getContent() {
            return content;
        }
    }
}
