/*
 * Text watcher for the threshold-count field of one rule row. After each edit it parses the text,
 * writes the number into the bound GoodsBuyFreeRuleTO, and passes the same number to the adapter's
 * threshold listener if one is set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.text.Editable;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO;

public final class ThresholdCountWatcher extends TextWatcherAdapter {
    final GoodsBuyFreeRuleTO item;
    final GoodsBuyFreeRuleAdapter adapter;

    @Override
    public void afterTextChanged(Editable s) {
        // -1 is the default given to parseIntOrDefault; the adapter later shows any count of 0 or
        // less as an empty field.
        this.item.setThresholdCount(NgBoxUtils.parseIntOrDefault(String.valueOf(s), -1));
        // The listener is read from the adapter on every edit, so one set after binding still
        // takes effect.
        Function1<Integer, Unit> listener = this.adapter.getThresholdListener();
        if (listener != null) {
            int count = NgBoxUtils.parseIntOrDefault(String.valueOf(s), -1);
            listener.invoke(count);
        }

    }

    ThresholdCountWatcher(GoodsBuyFreeRuleTO item, GoodsBuyFreeRuleAdapter adapter) {
        super();
        this.item = item;
        this.adapter = adapter;
    }
}
