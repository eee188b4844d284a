/*
 * Multitype binder for SelectItem rows. onCreateViewHolder inflates PackageRuleShowItemBinding and
 * wraps it in a RuleViewHolder, and onBindViewHolder passes each item to that holder's bindItem.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public final class SelectItemAdapter 
extends ItemViewBinder<SelectItem, RuleViewHolder> {

    @Override
    protected void onBindViewHolder(@NotNull RuleViewHolder ruleViewHolder, @NotNull SelectItem selectItem) {
        ruleViewHolder.bindItem(selectItem);
    }

    @Override
    @NotNull
    protected RuleViewHolder onCreateViewHolder(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup) {
        // attachToRoot is false because the list adds item views to the parent itself.
        PackageRuleShowItemBinding binding = PackageRuleShowItemBinding.inflate(layoutInflater, viewGroup, false);
        return new RuleViewHolder(binding);
    }
}
