/*
 * Stores the fetched rule in the shared DefaultComponents instance on success. It clears the rule
 * to null on null data or an error, so a failed or empty response removes any earlier rule.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule;

public final class PoiSelectorRuleCallback extends BaseCallback2<PoiSelectorRule> {

    PoiSelectorRuleCallback() {
        super(null);
    }

    @Override
    public void onSuccess2(PoiSelectorRule data) {
        if (data != null) {
            DefaultComponents.getInstance().setPoiSelectorRule(data);
        } else {
            DefaultComponents.getInstance().setPoiSelectorRule(null);
        }
    }

    @Override
    public void showError(int code, String msg) {
        DefaultComponents.getInstance().setPoiSelectorRule(null);
    }
}
