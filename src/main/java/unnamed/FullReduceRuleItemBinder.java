package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce.FullReduceRuleItemVO;

import me.drakeet.multitype.ItemViewBinder;

import org.jetbrains.annotations.NotNull;

/**
 * Shows one full-reduce rule (FullReduceRuleItemVO, e.g. "满 100 元，减 10 元") as a read-only row
 * of the ng_full_reduce_show_rule_item layout.
 */
public final class FullReduceRuleItemBinder extends ItemViewBinder<FullReduceRuleItemVO, FullReduceRuleItemBinder.ViewHolder> {

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        return new ViewHolder(FullReduceRuleItemBinding2.bind(
                inflater.inflate(R.layout.ng_full_reduce_show_rule_item, parent, false)));
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull FullReduceRuleItemVO item) {
        holder.binding.setItem(item);
        holder.binding.executePendingBindings();
    }

    /**
     * Holds the row's binding.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final FullReduceRuleItemBinding2 binding;

        ViewHolder(@NotNull FullReduceRuleItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
