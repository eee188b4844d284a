package unnamed;

import me.drakeet.multitype.ItemViewBinder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class DishSelectAdapter extends ItemViewBinder<OptionalParams, DishSelectAdapter.ItemViewHolder> {
    /**
     * Ids whose tip is shown, kept in insertion order. Editing a row's name removes its id.
     */
    @NotNull
    private final Set<Integer> selectedIds = new LinkedHashSet<Integer>();

    /**
     * Returns null for an index outside the list, such as the -1 a detached holder reports.
     */
    @Nullable
    public final OptionalParams getItem(int index) {
        List list = this.getAdapter().getItems();
        Intrinsics.checkNotNullExpressionValue(list, "getItems(...)");
        return (OptionalParams) CollectionExt.getOrNull(list, index);
    }

    @Override
    protected void onBindViewHolder(@NotNull final ItemViewHolder holder, @NotNull OptionalParams item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.getBinding().codeText.setText(item.getCode());
        holder.getBinding().remarkText.setText(item.getRemark());
        // 0 and 8 are View.VISIBLE and View.GONE.
        holder.getBinding().tipView.setVisibility(CollectionExt.contains(this.selectedIds, item.getId()) ? 0 : 8);
        holder.bindItemText(item);
    }

    @NotNull
    public final Set<Integer> getSelectedIds() {
        return this.selectedIds;
    }

    @Override
    @NotNull
    protected ItemViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        DishSelectItemBinding binding = DishSelectItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ItemViewHolder(binding);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final DishSelectItemBinding binding;
        @NotNull
        private final TextWatcherAdapter textWatcher;

        public ItemViewHolder(@NotNull DishSelectItemBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;
            this.textWatcher = new TextWatcherAdapter(){

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    // The position is read at edit time because the holder may have been rebound
                    // to another row. A -1 position yields null and the edit is ignored.
                    OptionalParams dishItem = DishSelectAdapter.this.getItem(ItemViewHolder.this.getAdapterPosition());
                    if (dishItem != null) {
                        Set<Integer> set = DishSelectAdapter.this.getSelectedIds();
                        Integer n = dishItem.getId();
                        // Any edit to the name clears the row's selection and hides its tip.
                        if (MutableCasts.asMutableCollection(set).remove(n)) {
                            ItemViewHolder.this.getBinding().tipView.setVisibility(8);
                        }
                        dishItem.setName(String.valueOf(s));
                    }
                }
            };
        }

        public final void bindItemText(@NotNull OptionalParams item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The watcher is detached while the text is set, so binding a recycled row does not
            // count as a user edit. Otherwise binding would clear the selection and overwrite the
            // name.
            this.binding.nameEdit.removeTextChangedListener(this.textWatcher);
            this.binding.nameEdit.setText(item.getName());
            this.binding.nameEdit.addTextChangedListener(this.textWatcher);
        }

        @NotNull
        public final DishSelectItemBinding getBinding() {
            return this.binding;
        }
    }
}
