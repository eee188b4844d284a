/*
 * Binds StoreCampaignTO items to PromotionCampaignViewHolder rows, passing the Context given at
 * construction to every bind.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;

import org.jetbrains.annotations.NotNull;

public final class StoreCampaignAdapter extends ItemViewBinder<StoreCampaignTO, PromotionCampaignViewHolder> {

    @NotNull
    private final Context context;

    public StoreCampaignAdapter(@NotNull Context context) {
        super();
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NotNull  PromotionCampaignViewHolder holder, @NotNull StoreCampaignTO item) {
        // The same Context instance is reused for every row, and the adapter holds it for its
        // whole lifetime.
        holder.bind(this.context, item);
    }

    @Override
    @NotNull
    protected PromotionCampaignViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds each row view to the parent itself.
        PromotionDetailHeaderItemBinding binding = PromotionDetailHeaderItemBinding.inflate(inflater, parent, false);
        return new PromotionCampaignViewHolder(binding);
    }
}
