/*
 * Supplies the three name-rule options for the wheel picker in SelloutConfigFragment, building
 * each label from a string resource. Order is meaningful: the picker turns the selected position
 * into a strategy number by adding one, so the first item stands for strategy 1.
 */
package com.sankuai.ngboss.mainfeature.dish.view.sellout;

import android.content.Context;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;
import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;

import java.util.ArrayList;

public class NameRuleAdapter extends EmptyWheelSource<NameRuleAdapter.NameRuleItem> {
    private Context context;

    public NameRuleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds a new list on every call from the context given to the constructor, so that context
     * must still be usable whenever the picker asks for items.
     */
    @Override
    public ArrayList<NameRuleItem> getAll() {
        ArrayList<NameRuleItem> result = new ArrayList<>();
        NameRuleItem item1 = new NameRuleItem(context.getString(R2.StringRes.ng_dish_sell_out_config_name_rule1));
        NameRuleItem item2 = new NameRuleItem(context.getString(R2.StringRes.ng_dish_sell_out_config_name_rule2));
        NameRuleItem item3 = new NameRuleItem(context.getString(R2.StringRes.ng_dish_sell_out_config_name_rule3));
        result.add(item1);
        result.add(item2);
        result.add(item3);
        return result;
    }

    @Override
    public int size() {
        return 1;
    }

    public static class NameRuleItem implements WheelItem {
        private String content;

        /**
         * The private constructor means only the enclosing adapter creates items.
         */
        private NameRuleItem(String content) {
            this.content = content;
        }

        @Override
        public String getContent() {
            return content;
        }
    }
}
