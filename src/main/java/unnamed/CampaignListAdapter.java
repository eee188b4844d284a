/*
 * Supplies the multitype list binder for OrderFullAdditionElementRuleVO items. Each new row
 * inflates a BaseDishBinding and wraps it in a CampaignViewHolder, and each bind hands the item to
 * that holder.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public final class CampaignListAdapter extends ItemViewBinder<OrderFullAdditionElementRuleVO, CampaignViewHolder> {
    @Override
    protected void onBindViewHolder(@NotNull CampaignViewHolder holder, @NotNull OrderFullAdditionElementRuleVO item) {
        holder.bind(item);
    }

    @NotNull
    @Override
    protected CampaignViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // attachToParent is false, so the row is not added to parent here.
        BaseDishBinding inflate = BaseDishBinding.inflate(inflater, parent, false);
        return new CampaignViewHolder(inflate);
    }
}
