/*
 * Multitype binder that creates list rows by inflating FoodInformationListBottomBinding and
 * wrapping it in a holder that keeps the binding. onBindViewHolder does nothing with the item, so
 * every row shows the layout as it was inflated.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public final class ItemBinder extends ItemViewBinder<ItemModel, ItemBinder.ViewHolder> {

    public final class ViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final FoodInformationListBottomBinding binding;

        public ViewHolder(@NotNull FoodInformationListBottomBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
        }
    }

    @Override
    @NotNull
    protected ItemBinder.ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        FoodInformationListBottomBinding binding = FoodInformationListBottomBinding.inflate(inflater, parent, false);
        return new ItemBinder.ViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NotNull ItemBinder.ViewHolder holder, @NotNull ItemModel item) {
    }
}
